// Stand-in for com.bumptech.glide.RequestBuilder (Glide, an AAR, not served): only what the app calls.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class RequestBuilder<TranscodeType> {

    /** The latest request of each view: a result that arrives for an older one is dropped. */
    private static final Map<ImageView, RequestBuilder<?>> CURRENT = new WeakHashMap<>();

    private final Context context;
    private final Object model;
    /**
     * Listeners get this empty target, not one wrapping the view as in the library.
     */
    private final Target<TranscodeType> target = new Target<TranscodeType>() {
    };
    private int placeholderId;
    private int errorId;
    private int width;
    private int height;
    private RequestListener<TranscodeType> listener;

    RequestBuilder(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    /** Shown while loading, and after a failure when no error drawable is set. */
    public RequestBuilder<TranscodeType> placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public RequestBuilder<TranscodeType> error(int resourceId) {
        errorId = resourceId;
        return this;
    }

    /** Decodes the image at about this size in pixels, not smaller. */
    public RequestBuilder<TranscodeType> override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public RequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        this.listener = listener;
        return this;
    }

    public void into(ImageView view) {
        CURRENT.put(view, this);
        view.setImageDrawable(placeholderId != 0 ? context.getDrawable(placeholderId) : null);
        if (model == null) {
            fail(view, new GlideException("Received null model", null));
        } else if (model instanceof Integer) {
            Drawable drawable;
            try {
                drawable = context.getDrawable((Integer) model);
            } catch (RuntimeException e) {
                fail(view, new GlideException("Failed to load resource " + model, e));
                return;
            }
            // Resource drawables are loaded and shown at once on the calling thread; the library
            // loads them in the background.
            ready(view, drawable, DataSource.LOCAL);
        } else {
            String key = model + "@" + width + "x" + height;
            Bitmap cached = Glide.MEMORY.get(key);
            if (cached != null) {
                ready(view, new BitmapDrawable(context.getResources(), cached), DataSource.MEMORY_CACHE);
                return;
            }
            Glide.POOL.execute(() -> {
                Bitmap bitmap = null;
                Exception failure = null;
                try {
                    bitmap = decode(read(model.toString()));
                } catch (Exception e) {
                    failure = e;
                }
                Bitmap result = bitmap;
                Exception cause = failure;
                Glide.MAIN.post(() -> {
                    if (CURRENT.get(view) != this) return;
                    if (result == null) {
                        fail(view, new GlideException("Failed to load " + model, cause));
                    } else {
                        Glide.MEMORY.put(key, result);
                        ready(view, new BitmapDrawable(context.getResources(), result), DataSource.REMOTE);
                    }
                });
            });
        }
    }

    @SuppressWarnings("unchecked")
    private void ready(ImageView view, Drawable drawable, DataSource source) {
        if (listener == null || !listener.onResourceReady((TranscodeType) drawable, model, target, source, true)) {
            view.setImageDrawable(drawable);
        }
    }

    private void fail(ImageView view, GlideException e) {
        if ((listener == null || !listener.onLoadFailed(e, model, target, true)) && errorId != 0) {
            view.setImageDrawable(context.getDrawable(errorId));
        }
    }

    private byte[] read(String source) throws Exception {
        Uri uri = Uri.parse(source);
        String scheme = uri.getScheme();
        InputStream in;
        if ("http".equals(scheme) || "https".equals(scheme)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
            connection.setConnectTimeout(2500);
            connection.setReadTimeout(2500);
            if (connection.getResponseCode() / 100 != 2) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode() + " for " + source);
            }
            in = connection.getInputStream();
        } else {
            in = context.getContentResolver().openInputStream(scheme == null ? Uri.fromFile(new File(source)) : uri);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private Bitmap decode(byte[] bytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Without override the image is decoded at full size, whereas the library sizes it to the
        // laid-out view.
        if (width > 0 && height > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) sample *= 2;
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }
}
