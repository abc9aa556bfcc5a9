/*
 * Loads GIFs from a URL or a file path into a StandardGifDecoder, rebuilds media objects from
 * cache files, and writes media into cache files. The instance methods share the httpUrlConnection
 * and inputStream fields. createInputStream or createFileInputStream fills them, and the decoder's
 * read then consumes inputStream, so a later load on the same instance replaces them.
 * saveMediaContentToCache turns a GIF's raw decoder data, or a bitmap as PNG, into bytes and
 * writes them to a temporary file. It returns only the file name, and getMediaContentFromCache
 * later reads such a file back by its path.
 */
package com.beltara.hoood.adex.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.beltara.hoood.adex.banner.MediaContent;
import com.beltara.hoood.adex.banner.BeltaraBitmapMedia;
import com.beltara.hoood.adex.banner.BeltaraGifMedia;
import com.beltara.hoood.util.BeltaraLogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;

public class MediaHelper {

    private static final String TAG = "MediaHelper";

    private HttpURLConnection httpUrlConnection;
    private InputStream inputStream;


    public StandardGifDecoder downloadGif(String url) {

        StandardGifDecoder mDecoder = new StandardGifDecoder(new GifBitmapProvider());

        if (!createInputStream(url)) {

                return null;
        }

        // Any status other than STATUS_OK gives null, so callers get either a decoder ready to
        // play or null.
        int status = mDecoder.read(inputStream, 0);
        if (status == GifDecoder.STATUS_OK) {

                return mDecoder;
        }

            return null;
    }

    /**
     * This method will close any open instance of HttpUrlConnection or InputStream
     */
    private void closeConnection() {

        try {
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method will instantiate httpUrlConnection and inputStream
     *
     * @param url to retrieve image from
     * @return true if both HttpUrlConnection and InputStream was successfully instantiated
     */
    private boolean createInputStream(String url) {

        if (url != null) {
            try {

                URL imageUrl = new URL(url);

                // A URL that does not open an HttpURLConnection fails this cast, and an HTTP error
                // status makes getInputStream throw. Both are caught below and turned into false.
                httpUrlConnection = (HttpURLConnection) imageUrl.openConnection();
                inputStream = httpUrlConnection.getInputStream();

            } catch (Exception e) {
                e.printStackTrace();
                // Releases whatever the failed attempt had opened before reporting failure.
                closeConnection();
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * This method will read GIF from a given path
     *
     * @param path to read the gif from
     * @return StandardGifDecoder instance with GIF image data
     */
    public StandardGifDecoder readGifFromFile(final String path) {

        StandardGifDecoder mDecoder = new StandardGifDecoder(new GifBitmapProvider());

        if (!createFileInputStream(path)) {

            return null;
        }

        int status = mDecoder.read(inputStream, 0);
        if (status == GifDecoder.STATUS_OK) {

            return mDecoder;
        }

        return null;

    }

    private boolean createFileInputStream(final String path) {

        if (path != null) {

            try {
                // A missing or unreadable path throws here and yields false.
                inputStream = new FileInputStream(path);
            } catch (Exception e) {
                e.printStackTrace();
                closeConnection();
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    public MediaContent getMediaContentFromCache(File file, boolean isGif) {
        MediaContent mediaContent;

        if (isGif) {
            mediaContent = new BeltaraGifMedia();
            // The decoder is null when the file could not be read or decoded, and that null is
            // passed on as it is.
            mediaContent.setGifDecoder(readGifFromFile(file.getAbsolutePath()));
        } else {
            mediaContent = new BeltaraBitmapMedia();
            // BitmapFactory.decodeFile returns null when the file cannot be decoded, so the main
            // image may be null.
            mediaContent
                    .setMainImage(BitmapFactory.decodeFile(file.getAbsolutePath()));
        }

        return mediaContent;
    }

    public static String saveMediaContentToCache(File targetCacheDirectory,
                                                 MediaContent mediaContent) {
        if (mediaContent == null) {
            return null;
        } else {
            try {
                boolean animated = mediaContent.isAnimated();
                // The name gets the given prefix and suffix with a generated middle part, so each
                // save makes a new file in the directory.
                File destinationFile = File.createTempFile("ocm-", ".tmp",
                        targetCacheDirectory);
                FileOutputStream fos = new FileOutputStream(destinationFile);

                byte[] bytArray;
                if (animated) {
                    // A GIF is stored as the decoder's raw data rather than as a rendered frame,
                    // so it can be decoded again when read back.
                    bytArray = getByteArrayFromByteBuffer(mediaContent
                            .gifDecoder().getData());
                } else {
                    bytArray = getByteArrayFromBitmap(mediaContent
                            .getMainImage());
                }

                fos.write(bytArray);
                fos.flush();
                fos.close();
                return destinationFile.getName();
            } catch (IOException e) {
                BeltaraLogUtils.w(e.getMessage());
                return null;
            }

        }
    }

    private static byte[] getByteArrayFromBitmap(final Bitmap bitmap) {
        if (bitmap == null) {
            // A missing bitmap writes an empty file rather than failing.
            return new byte[0];
        } else {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 0 /* ignored for PNG */, bos);
            return bos.toByteArray();
        }
    }

    private static byte[] getByteArrayFromByteBuffer(
            final ByteBuffer byteBuffer) {

        if (byteBuffer == null) {
            return new byte[0];
        } else {

            // Copies from the buffer's position up to its limit. The get call moves the position
            // to the limit.
            int length = byteBuffer.remaining();
            byte[] array = new byte[length];
            byteBuffer.get(array, 0, length);
            return array;
        }
    }
}
