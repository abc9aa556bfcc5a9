/*
 * Media an ad shows, either a still bitmap or a GIF decoder, with isAnimated telling
 * BeltaraMediaView which of the two to use.
 */
package com.beltara.hoood.adex.banner;

import android.graphics.Bitmap;

import com.beltara.hoood.adex.gif.GifDecoder;

public interface MediaContent {

    Bitmap getMainImage();
    void setMainImage(Bitmap bitmap);
    GifDecoder gifDecoder();
    void setGifDecoder(GifDecoder gifDecoder);
    boolean isAnimated();

}
