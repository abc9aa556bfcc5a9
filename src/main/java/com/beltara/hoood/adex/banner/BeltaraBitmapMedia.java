/*
 * Still MediaContent holding one bitmap set through setMainImage; gifDecoder always returns null
 * and isAnimated false, so BeltaraMediaView shows it in its image view.
 */
package com.beltara.hoood.adex.banner;

import android.graphics.Bitmap;

import com.beltara.hoood.adex.gif.GifDecoder;

public class BeltaraBitmapMedia implements MediaContent {
    private Bitmap mBitmap;

    @Override
    public Bitmap getMainImage() {
        return mBitmap;
    }

    @Override
    public void setMainImage(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }

    @Override
    public GifDecoder gifDecoder() {
        return null;
    }

    @Override
    public void setGifDecoder(GifDecoder gifDecoder) {

    }

    @Override
    public boolean isAnimated() {
        return false;
    }
}
