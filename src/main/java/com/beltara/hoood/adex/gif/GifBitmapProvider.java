/*
 * Gives the GIF decoder its bitmaps and arrays by allocating new ones on each request. The release
 * methods do nothing, so buffers are not reused and are left to the garbage collector.
 */
package com.beltara.hoood.adex.gif;

import android.graphics.Bitmap;

public class GifBitmapProvider implements GifDecoder.BitmapProvider {

    @Override
    public Bitmap obtain(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void release(Bitmap bitmap) {}

    @Override
    public byte[] obtainByteArray(int size) {
        return new byte[size];
    }

    @Override
    public void release(byte[] bytes) {}

    @Override
    public int[] obtainIntArray(int size) {
        return new int[size];
    }

    @Override
    public void release(int[] array) {}

}
