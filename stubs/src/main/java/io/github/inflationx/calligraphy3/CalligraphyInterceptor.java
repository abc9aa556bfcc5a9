// Stand-in for io.github.inflationx.calligraphy3.CalligraphyInterceptor (an AAR, not served): only what the app calls.
package io.github.inflationx.calligraphy3;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import io.github.inflationx.viewpump.Interceptor;

/** Gives each inflated TextView the font asset its layout names (fontAttrId), else the default one. */
public class CalligraphyInterceptor implements Interceptor {

    private static final Map<String, Typeface> CACHE = new HashMap<>();

    private final CalligraphyConfig config;

    public CalligraphyInterceptor(CalligraphyConfig config) {
        this.config = config;
    }

    @Override
    public void onViewInflated(View view, Context context, AttributeSet attrs) {
        // This stub sets fonts on TextViews only, reading the path only from the view's own
        // attribute; Calligraphy also checks the style, text appearance and theme.
        if (!(view instanceof TextView)) return;
        String path = null;
        if (config.fontAttrId != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{config.fontAttrId});
            path = a.getString(0);
            a.recycle();
        }
        if (path == null) path = config.defaultFontPath;
        if (path == null) return;
        Typeface typeface = load(context, path);
        if (typeface != null) ((TextView) view).setTypeface(typeface);
    }

    private static synchronized Typeface load(Context context, String path) {
        if (!CACHE.containsKey(path)) {
            Typeface typeface = null;
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), path);
            } catch (RuntimeException e) {
                Log.w("Calligraphy", "Can't create asset from " + path, e);
            }
            CACHE.put(path, typeface);
        }
        return CACHE.get(path);
    }
}
