// Stand-in for io.github.inflationx.viewpump.Interceptor (an AAR, not served): reduced to the one step
// the app's only interceptor (CalligraphyInterceptor) needs: see each view right after it is inflated.
package io.github.inflationx.viewpump;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface Interceptor {

    void onViewInflated(View view, Context context, AttributeSet attrs);
}
