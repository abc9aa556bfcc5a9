// Stand-in for com.google.android.exoplayer2.ui.PlayerView (ExoPlayer 2 UI, not served here): a plain FrameLayout, as the layouts place it.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlayerView extends FrameLayout {
    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
