package com.cyratra.android.plus.common.global_components.blicasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cyratra.androidinternal.api.HttpResponse;

/**
 * Decodes a downloaded image, sampled down to about the target size.
 */
class BitmapDecoder {

    BitmapDecoder() {
    }

    /**
     * A target of 0 or less decodes that side at full size; null when the bytes are no image.
     */
    Bitmap getDownSampledBitmap(HttpResponse response, int targetWidth, int targetHeight) {
        byte[] bytes = response.mMessageAsBytes;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

        int sampleSize = 1;
        if (targetWidth > 0 && targetHeight > 0) {
            while (options.outWidth / (sampleSize * 2) >= targetWidth && options.outHeight / (sampleSize * 2) >= targetHeight) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }
}
