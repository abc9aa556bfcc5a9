/*
 * Animated MediaContent wrapping a StandardGifDecoder; BeltaraMediaView sees isAnimated true and
 * plays the decoder in its GIF view, while setMainImage is ignored.
 */
package com.beltara.hoood.adex.banner;

import android.graphics.Bitmap;

import com.beltara.hoood.adex.gif.GifDecoder;
import com.beltara.hoood.adex.gif.StandardGifDecoder;

public class BeltaraGifMedia implements MediaContent {
    private StandardGifDecoder mGifDecoder;

    public BeltaraGifMedia() {
    }

    @Override
    public Bitmap getMainImage() {
        if (mGifDecoder == null) {
            return null;
        }
        // Calls advance before getNextFrame, so each call moves the decoder's state on.
        mGifDecoder.advance();
        return mGifDecoder.getNextFrame();
    }

    @Override
    public GifDecoder gifDecoder() {
        return mGifDecoder;
    }

    @Override
    public void setGifDecoder(GifDecoder gifDecoder) {
        // The cast throws ClassCastException for any other GifDecoder implementation.
        mGifDecoder = (StandardGifDecoder) gifDecoder;
    }

    @Override
    public boolean isAnimated() {
        return true;
    }

    @Override
    public void setMainImage(Bitmap bitmap) {

    }
}
