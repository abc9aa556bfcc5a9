// Stand-in for com.daimajia.slider.library.SliderTypes.BaseSliderView (not served here): only what
// the app calls. One slide; subclasses build its view.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;

public abstract class BaseSliderView {
    private final Context mContext;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public abstract View getView();
}
