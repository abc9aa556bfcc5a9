package com.cyratra.androidinternal.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads bundled asset files into strings.
 */
public class AssetUtil {

    private static final String TAG = "AssetUtil";

    /**
     * Reads the entire content of an HTML template file from the app's assets directory.
     *
     * @param context  The application context.
     * @param fileName The name of the template file to read.
     * @return The content of the template file as a String, or an empty string if not found or an error occurs.
     */
    public static String getHtmlTemplateFileContent(Context context, String fileName) {
        try {
            AssetManager assetManager = context.getAssets();
            // available() is taken as the full file length, and one read() call fills the buffer;
            // both assumptions bound how much of the file is read.
            InputStream inputstream = assetManager.open(fileName);
            int length = inputstream.available();
            byte[] buffer = new byte[length];
            inputstream.read(buffer);
            inputstream.close();
            // Decoded with the platform default charset.
            String content = new String(buffer);
            if (TextUtils.isEmpty(content)) return "";
            return content;
        } catch (IOException e) {
            Logger.e(TAG, "getHtmlTemplateFileContent :: error opening template file " + e.toString());
            return "";
        }
    }

}
