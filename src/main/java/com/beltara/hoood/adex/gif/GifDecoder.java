package com.beltara.hoood.adex.gif;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * A decoder of an animated GIF's frames.
 */
public interface GifDecoder {

    /**
     * Decoding succeeded.
     */
    int STATUS_OK = 0;
    /** The data is not a GIF this decoder can read. */
    int STATUS_FORMAT_ERROR = 1;
    /** The data could not be read. */
    int STATUS_OPEN_ERROR = 2;

    int getStatus();

    /**
     * The raw GIF data that was read.
     */
    ByteBuffer getData();

    /**
     * Supplies the bitmaps and buffers the decoder works in.
     */
    interface BitmapProvider {
        Bitmap obtain(int width, int height, Bitmap.Config config);

        void release(Bitmap bitmap);

        byte[] obtainByteArray(int size);

        void release(byte[] bytes);

        int[] obtainIntArray(int size);

        void release(int[] array);
    }
}
