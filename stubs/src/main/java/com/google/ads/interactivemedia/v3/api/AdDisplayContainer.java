// Stand-in for com.google.ads.interactivemedia.v3.api.AdDisplayContainer (IMA SDK before 3.19, not served here): holds the ad UI container and player.
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

public final class AdDisplayContainer {
    private ViewGroup adContainer;
    private VideoAdPlayer player;

    AdDisplayContainer() {
    }

    public void setAdContainer(ViewGroup adContainer) {
        this.adContainer = adContainer;
    }

    public void setPlayer(VideoAdPlayer player) {
        this.player = player;
    }
}
