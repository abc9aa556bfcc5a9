/*
 * Uses a ContentProvider, which Android creates at app startup before the publisher calls
 * anything, to capture the application context. It hands that context to TaboolaContextManager and
 * then triggers Taboola's global initialisation. attachInfo runs first and rejects a missing
 * ProviderInfo or an authority that was not rewritten for the app. The data methods are empty
 * stubs that return null or 0.
 */
package com.cyratra.androidinternal;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import com.cyratra.androidinternal.global_components.TaboolaContextManager;

/**
 * Hooking into the app's lifecycle using a ContentProvider, in order to access application context
 * without publisher having to call us.
 */
public final class TaboolaContextProvider extends ContentProvider {

	private static final String TAG = TaboolaContextProvider.class.getSimpleName();
	TaboolaContextManager mTaboolaContextManager = TaboolaContextManager.getInstance();

	private static final String TABOOLA_SDK_PKG_PREFIX = "com.cyratra.android";

	@Override
	public boolean onCreate() {
		Context appContext = getContext();

		// store the application context in the taboola context manager
		mTaboolaContextManager.setApplicationContext(appContext);

		// Global init runs only after the context is stored in the manager; returning true tells
		// Android the provider loaded successfully.
		Taboola.internalGlobalInit(appContext);

		return true;
	}


	@Override
	public void attachInfo(Context context, ProviderInfo info) {
		// Perform provider merger authority validations
		if(info == null) {
			throw new IllegalStateException(
					"TaboolaContextProvider | attachInfo() | "
							+ "Android PackageManager supplied a null ProviderInfo instance. "
							+ "Component cannot work with null providerInfo."
			);
		}
		// Provider authorities must be unique on a device, so an entry still using the fixed SDK
		// prefix instead of the app's applicationId fails fast here rather than clashing with
		// another app.
		if((TABOOLA_SDK_PKG_PREFIX + ".TaboolaContextProvider").equals(info.authority)) {
			throw new IllegalStateException(
					"TaboolaContextProvider | attachInfo() | "
							+ "Incorrect provider authority in manifest. "
							+ "Most likely due to a missing applicationId variable in application's build.gradle."
			);
		}
		// Reached only after both checks pass; ContentProvider.attachInfo is what goes on to call
		// onCreate.
		super.attachInfo(context, info);
	}


	// The Query/Insert/Update/Delete methods aren't implemented
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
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
