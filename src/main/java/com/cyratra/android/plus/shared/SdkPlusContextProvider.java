/*
 * Sets up the SDK during app startup through ContentProvider.onCreate, which the system calls
 * before Application.onCreate. It sets the shared context, builds the core, network and monitoring
 * objects, and stores them in SharedBridgeInternal for later lookups. The provider exposes no
 * data: query, insert and getType return null, and delete and update report 0 rows.
 */
package com.cyratra.android.plus.shared;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.cyratra.android.monitor.MonitorHelper;
import com.cyratra.android.plus.common.network.SdkPlusNetworkManager;
import com.cyratra.android.plus.common.network.handlers.ConfigHandler;
import com.cyratra.android.plus.core.CoreController;
import com.cyratra.android.plus.core.SdkPlusCore;
import com.cyratra.android.plus.core.SharedBridgeInternal;
import com.cyratra.androidinternal.SdkCore;
import com.cyratra.androidinternal.Taboola;
import com.cyratra.androidinternal.global_components.TaboolaContextManager;
import com.cyratra.androidinternal.utils.Logger;

public class SdkPlusContextProvider extends ContentProvider {

    private static final String TAG = SdkPlusContextProvider.class.getSimpleName();
    TaboolaContextManager mTaboolaContextManager = TaboolaContextManager.getInstance();

    @Override
    public boolean onCreate() {
        Context context = getContext();
        // These two calls run before the null check, so they also run when getContext() returns
        // null.
        mTaboolaContextManager.setApplicationContext(context);
        Taboola.internalGlobalInit(context);

        if(context != null) {
            Logger.setLogLevel(Logger.WARN);
            MonitorHelper monitorHelper = new MonitorHelper(context);
            SdkCore sdkCore = new SdkCore();
            // The network manager reuses the HTTP manager owned by the new SdkCore. It shares the
            // same MonitorHelper instance that SdkPlusCore receives on the next line.
            SdkPlusNetworkManager sdkPlusNetworkManager = new SdkPlusNetworkManager(sdkCore.getSdkNetworkManager().getHttpManager(), monitorHelper, new ConfigHandler());
            SdkPlusCore sdkPlusCore = new SdkPlusCore(context, sdkCore, new CoreController(), sdkPlusNetworkManager, monitorHelper);
            // The provider is registered before the core is stored. This order works because
            // CoreProvider.getSdkPlusCore reads the core only when it is called.
            SharedBridgeInternal.setCoreProvider(new CoreProvider(context));
            SharedBridgeInternal.setSdkPlusCore(sdkPlusCore);
        } else {
            Log.e(TAG, "Application context is null");
            // Returning false tells the system that the provider failed to start.
            return false;
        }

        // return false if provider is not initialized properly
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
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
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
