// Stand-in for com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider (IMA SDK, not served here).
package com.google.ads.interactivemedia.v3.api.player;

public interface ContentProgressProvider {
    VideoProgressUpdate getContentProgress();
}
