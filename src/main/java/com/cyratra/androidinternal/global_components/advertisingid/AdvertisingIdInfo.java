/*
 * Supplies the device advertising ID, preferring a forced override, then the value held in memory,
 * then a cached copy. The constructor loads the cached value and starts a background refresh. The
 * refresh binds to the Google Play services advertising ID service, talks to it through raw binder
 * transactions, stores the ID and the limit-tracking flag, writes the cache and reports to an
 * optional callback on the main thread. AdvertisingConnection passes the binder from the connect
 * callback to the waiting worker thread, and AdvertisingInterface builds the request parcels.
 */
package com.cyratra.androidinternal.global_components.advertisingid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.androidinternal.global_components.TaboolaContextManager;
import com.cyratra.androidinternal.utils.Logger;
import com.cyratra.androidinternal.utils.SecurityUtils;
import com.cyratra.androidinternal.utils.SharedPrefUtil;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

public class AdvertisingIdInfo {

    private static final String TAG = AdvertisingIdInfo.class.getSimpleName();
    /**
     * The worker thread writes this field. Until the first refresh succeeds it holds the cached
     * value or an empty string.
     */
    private String mAdvertisingId;
    /**
     * This flag is not cached, so it is false until a refresh succeeds on this instance.
     */
    private boolean mIsLimitedAdTrackingEnabled;

    public AdvertisingIdInfo(Context appContext) {
        init(appContext);
    }

    private void init(Context appContext) {
        Log.d(TAG, "init called");
        // The cached value is loaded first so that getAdvertisingId has something to return before
        // the async lookup finishes.
        mAdvertisingId = getCachedAdvertisingId(appContext);
        updateAdvertisingIdAsync(appContext);
    }

    private String getCachedAdvertisingId(Context context) {
        
        // A null context gives an empty string instead of throwing, and a new Exception is logged
        // only so the log shows where the call came from.
        if (context == null) {
            Logger.e(TAG, "getCachedAdvertisingId, context is null ", new Exception());
            return "";
        }
        
        return SharedPrefUtil.getCachedAdvertisingId(context);
    }

    /**
     * The context comes from TaboolaContextManager and not from the constructor. If a forced ID
     * "abc" is stored, "abc" is returned whatever the service reported.
     */
    public String getAdvertisingId() {
        Context context = TaboolaContextManager.getInstance().getApplicationContext();
        String forceDeviceId = getForceDeviceId(context);
        if (TextUtils.isEmpty(forceDeviceId)) {
            // While the in-memory ID is empty, every call reads the cache again, so it can pick up
            // a value that another instance's refresh has written.
            if (TextUtils.isEmpty(mAdvertisingId)) {
                String cachedAdvertisingId = getCachedAdvertisingId(context);
                Logger.d(TAG, "getAdvertisingId: from cachedAdvertisingId " + cachedAdvertisingId);
                return cachedAdvertisingId;
            } else {
                Logger.d(TAG, "getAdvertisingId: " + mAdvertisingId);
                return mAdvertisingId;
            }
        } else {
            Logger.d(TAG, "getAdvertisingId: forceDeviceId" + forceDeviceId);
            return forceDeviceId;
        }
    }

    public boolean isLimitedAdTrackingEnabled() {
        return mIsLimitedAdTrackingEnabled;
    }

    /**
     * Calling this method will trigger a refresh of the advertising ID even if it already called before
     */
    public void updateAdvertisingIdAsync(final Context context) {
        updateAdvertisingIdAsync(context, null);
    }

    /**
     * Calling this method will trigger a refresh of the advertising ID even if it already called before
     *
     * @param context  - application context
     * @param callback - callback that called upon success/fail of retrieving so you can act upon is
     */
    public void updateAdvertisingIdAsync(final Context context, final AdvertisingIdCallback callback) {
        Logger.d(TAG, "updateAdvertisingIdAsync :: called");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The handler is created before the try so that both the success path and the
                // failure path can post their callback to the main thread.
                final Handler handler = new Handler(context.getMainLooper());
                try {
                    // This blocks the worker thread until the service binder arrives, and
                    // getAdvertisingIdInfo refuses to run on the main thread, which is why a new
                    // thread is started here.
                    final AdInfo adInfo = getAdvertisingIdInfo(context);
                    final String advertisingId = adInfo.getId();
                    Logger.d(TAG, "updateAdvertisingIdAsync :: advertisingId = " + advertisingId);
                    // The fields are set before the cache is written and before the callback runs,
                    // so the callback receives the same ID that getAdvertisingId now returns.
                    mAdvertisingId = advertisingId;
                    mIsLimitedAdTrackingEnabled = adInfo.isLimitAdTrackingEnabled();
                    SharedPrefUtil.setCachedAdvertisingId(context, advertisingId);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onIdRetrieved(advertisingId);
                            }
                        }
                    });
                } catch (Exception e) {
                    Logger.d(TAG, "updateAdvertisingIdAsync :: failed");
                    Logger.e(TAG, "updateAdvertisingIdAsync :: failed", e);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onIdUnavailable();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * The deviceId is stored as the override only if the key is non-empty and its SHA-256 hex
     * digest matches the fixed digest. The method returns whether the value was stored.
     */
    public boolean setForceDeviceId(Context context, String deviceId, String key) {

        if (TextUtils.isEmpty(key)) {
            return false;
        }

        String keyHash = SecurityUtils.getSHA256(key).toLowerCase();
        if (keyHash.equalsIgnoreCase("376c21021b2800b444ae9214a5b251460c04490611dadf1585987e12ce0b6c21")) {
            SharedPrefUtil.setForceDeviceId(context, deviceId);
            return true;
        }
        return false;
    }

    private String getForceDeviceId(Context context) {
        return SharedPrefUtil.getForceDeviceId(context);
    }

    public boolean wasForcedAdIdSet(Context context) {
        return !TextUtils.isEmpty(getForceDeviceId(context));
    }

    /**
     * ServiceConnection callbacks are delivered on the main thread, so waiting for the binder on
     * that thread could never end. This guard rejects such calls up front.
     */
    private static AdInfo getAdvertisingIdInfo(Context context) throws Exception {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }

        try {
            // getPackageInfo throws when the Play Store package is not installed, and that
            // exception is rethrown to the caller.
            PackageManager pm = context.getPackageManager();
            pm.getPackageInfo("com.android.vending", 0);
        } catch (Exception e) {
            Logger.e(TAG, "Failed to get AdvertisingIdInfo", e);
            throw e;
        }

        AdvertisingConnection connection = new AdvertisingConnection();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        // If bindService returns false, no connection callback will come, so the method fails at
        // once instead of waiting for a binder.
        boolean bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        if (!bound) {
            Logger.e(TAG, "bindService fail");
            throw new IOException("Google Play connection failed");
        }
        // The finally block unbinds whether or not the transactions succeed, so each successful
        // bind is released once.
        try {
            AdvertisingInterface advertisingInterface = new AdvertisingInterface(connection.getBinder());
            // The argument true is written into the request parcel as the int 1.
            return new AdInfo(advertisingInterface.getId(), advertisingInterface.isLimitAdTrackingEnabled(true));
        } catch (Exception e) {
            Logger.e(TAG, "Failed ot get AdvertisingIdInfo", e);
            throw e;
        } finally {
            context.unbindService(connection);
        }
    }

    public static final class AdInfo {

        private final String advertisingId;
        private final boolean limitAdTrackingEnabled;

        AdInfo(String advertisingId, boolean isLimitAdTrackingEnabled) {
            this.advertisingId = advertisingId;
            this.limitAdTrackingEnabled = isLimitAdTrackingEnabled;
        }

        public String getId() {
            return this.advertisingId;
        }

        boolean isLimitAdTrackingEnabled() {
            return this.limitAdTrackingEnabled;
        }
    }

    /**
     * This class turns the asynchronous connect callback into a blocking call. onServiceConnected
     * puts the binder into a queue that holds one item, and getBinder takes it, waiting until it
     * arrives.
     */
    private static final class AdvertisingConnection implements ServiceConnection {

        /**
         * This flag makes getBinder usable once; a second call throws IllegalStateException.
         */
        boolean retrieved;
        private final LinkedBlockingQueue<IBinder> queue;

        private AdvertisingConnection() {
            this.retrieved = false;
            this.queue = new LinkedBlockingQueue<>(1);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            //ignore
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // Because the queue holds one item, a second connect that comes before the first
                // binder is taken waits here until it is taken.
                this.queue.put(service);
            } catch (InterruptedException e) {
                Logger.e(TAG, "AdvertisingConnection | OnServiceConnected ", e);
            }

        }

        IBinder getBinder() throws InterruptedException {
            if (this.retrieved) {
                throw new IllegalStateException();
            } else {
                this.retrieved = true;
                return this.queue.take();
            }
        }
    }

    /**
     * Each call follows the same steps: write the interface token, run a transaction with a
     * numeric code, check for a remote exception with readException, then read the result.
     */
    private static final class AdvertisingInterface implements IInterface {
        private IBinder binder;

        AdvertisingInterface(IBinder pBinder) {
            this.binder = pBinder;
        }

        @Override
        public IBinder asBinder() {
            return this.binder;
        }

        public String getId() throws Exception {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String id;
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // Code 1 asks for the ID, and the flag 0 makes this a blocking call that waits for
                // the reply.
                this.binder.transact(1, data, reply, 0);
                reply.readException();
                id = reply.readString();
            } finally {
                // Both parcels are recycled even when the transaction throws, which returns them
                // to the pool.
                reply.recycle();
                data.recycle();
            }

            return id;
        }

        /**
         * Unlike getId, this method catches its failures and reports true, meaning limited. An
         * error here therefore does not fail the whole lookup.
         */
        boolean isLimitAdTrackingEnabled(boolean paramBoolean) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            boolean limitAdTracking;

            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                data.writeInt(paramBoolean ? 1 : 0);
                this.binder.transact(2, data, reply, 0);
                reply.readException();
                int result = reply.readInt();
                // Any non-zero reply counts as enabled: 1 gives true and 0 gives false.
                limitAdTracking = result != 0;
            } catch (Exception e) {
                Logger.d(TAG, "AdvertisingInterface failure caught: " + e.getMessage());
                limitAdTracking = true;
            } finally {
                reply.recycle();
                data.recycle();
            }

            return limitAdTracking;
        }
    }

    /**
     * Both methods are posted through a main-looper handler, so they run on the main thread.
     */
    public interface AdvertisingIdCallback {
        void onIdRetrieved(String id);

        void onIdUnavailable();
    }
}
