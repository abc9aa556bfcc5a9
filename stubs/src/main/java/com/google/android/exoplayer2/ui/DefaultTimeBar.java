// Stand-in for com.google.android.exoplayer2.ui.DefaultTimeBar (ExoPlayer 2 UI, not served here): a plain View, as the layouts place it.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DefaultTimeBar extends View {
    public DefaultTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
