package com.beltara.hoood;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Exists for its onCreate, which the system runs at process start before Application.onCreate: it
 * creates the BeltaraHoood singleton with the application context. The data methods are no-ops.
 */
public class BeltaraContextProvider extends ContentProvider {

    /**
     * Runs before Application.onCreate, so the singleton exists before any app code runs.
     * setContextProvider is called even with a null context; false is then returned.
     */
    @Override
    public boolean onCreate() {
        BeltaraHoood.setContextProvider(getContext());
        return getContext() != null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The data methods never serve data: queries yield null and changes count 0 rows.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
