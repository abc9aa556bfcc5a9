/*
 * Coordinates one-time setup of an SDK singleton: init hands publisher info to a separately
 * injected core, and on core success the class registers activity lifecycle callbacks, releases
 * queued core subscribers and starts the active features, of which only push notifications is
 * acted on. Push start-up is gated on connectivity and on the notification permission. Without a
 * connection it parks the callback, registers a network listener and retries. Without permission
 * it reports success and installs a permission observer whose debounced grant restarts push later.
 * Feature outcomes are posted to the core's main-thread executor, where queued internal
 * subscribers and external init callbacks are notified and then cleared; setSdkPlusCore must be
 * called before init.
 */
package com.cyratra.android.plus.core;

import android.accounts.NetworkErrorException;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.cyratra.androidinternal.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Entry point for TaboolaSdkPlus SDK initialization
 */
public class TaboolaSdkPlus {
    private static final String TAG = "TaboolaSdkPlus";
    
    // SharedPreferences constants
    private static final String PREFS_NAME = "TaboolaSdkPlusPrefs";
    /**
     * Together with KEY_NOTIFICATIONS_ENABLED this caches the last observed notification
     * permission; the timestamp decides whether the cached flag is reused in
     * shouldInitializePushNotifications.
     */
    private static final String KEY_PERMISSION_TIMESTAMP = "permissions_timestamp";
    private static final String KEY_NOTIFICATIONS_ENABLED = "notifications_enabled";
    
    // Timing constants
    private static final long RETRY_DELAY_MS = 5000;
    /**
     * Timed retries stop after this many, and a later network-available event resets the count and
     * tries again; the delays grow linearly, 5000, 10000 then 15000 ms.
     */
    private static final int MAX_RETRY_ATTEMPTS = 3;
    
    // Core components
    private static volatile TaboolaSdkPlus singleton;
    /**
     * Replaced on each init call; its active features drive initFeatures and isFeatureActivated.
     */
    private SdkPlusPublisherInfo sdkPlusPublisherInfo;
    /**
     * Injected through setSdkPlusCore and needed before init, since initInternal calls it
     * directly.
     */
    private SdkPlusCore sdkPlusCore;
    /**
     * Assigned in onCoreInitialized from the core's executors; feature outcomes and immediate
     * subscriber replies are posted through it so they run on the main thread.
     */
    private Executor mainThreadExecutor;
    /**
     * Supplies the push manager and is handed to the permission observer's event tracker.
     */
    private ICoreProvider coreProvider;
    /**
     * Created at most once, because setupPermissionObserver returns early when it is already set.
     */
    private NotificationPermissionObserver notificationPermissionObserver;
    private SharedPreferences sharedPreferences;
    /**
     * Application context from the core, used for preferences, the notifications-enabled check and
     * connectivity.
     */
    private Context context;
    
    // Callback management
    private final List<SdkPlusInitCallback> externalCallbacks = new ArrayList<>();
    /**
     * Internal listeners waiting for the core; drained and cleared on core success or on core
     * failure.
     */
    private final List<InternalSdkPlusCoreInitCallback> coreInitCallbacks = new ArrayList<>();
    /**
     * Internal listeners waiting for the push outcome, drained through getFeatureInitCallbacks by
     * onFeatureInitSuccessful or onFeatureInitFailed.
     */
    private final List<InternalFeatureInitCallback> pushInitCallbacks = new ArrayList<>();
    
    // Push manager and network handling
    private AbsPushManager pushNotificationsManager;
    /**
     * Callback saved while offline; the retry runnables and the network listener act only while it
     * is set, and cleanupNetworkCallback clears it.
     */
    private InternalFeatureInitCallback pendingPushInitCallback;
    /**
     * Keeps timed retries and network-triggered starts from overlapping a running push start;
     * cleared when push reports success or failure.
     */
    private boolean isPushInitInProgress = false;
    /**
     * Keeps the network callback from being registered twice; it returns to false only when
     * unregistering succeeds.
     */
    private final AtomicBoolean isNetworkCallbackRegistered = new AtomicBoolean(false);
    private ConnectivityManager.NetworkCallback networkCallback;
    private ConnectivityManager connectivityManager;
    
    // Handlers
    private final Handler retryHandler = new Handler(Looper.getMainLooper());
    /**
     * Number of timed retries scheduled so far, reset when a connected start begins or when
     * cleanup runs.
     */
    private int retryAttempts = 0;
    /**
     * A separate main-looper handler, so the debounce runnable is cancelled on its own and the
     * retry handler's bulk removal never reaches it.
     */
    private final Handler permissionChangeHandler = new Handler(Looper.getMainLooper());
    /**
     * Latest debounced permission runnable, kept so a newer change can cancel it before it runs.
     */
    private Runnable pendingPermissionChange;
    
    /**
     * Private, so the only instance comes from getInstanceInternal.
     */
    private TaboolaSdkPlus() {
    }
    
    /**
     * Must run before init, because initInternal starts the core stored here.
     */
    static void setSdkPlusCore(SdkPlusCore core) {
        getInstanceInternal().sdkPlusCore = core;
    }
    
    static void setCoreProvider(ICoreProvider provider) {
        getInstanceInternal().coreProvider = provider;
    }
    
    static ICoreProvider getCoreProvider() {
        return getInstanceInternal().coreProvider;
    }
    
    static SdkPlusCore getSdkPlusCoreInternal() {
        return getInstanceInternal().sdkPlusCore;
    }
    
    /**
     * Double-checked locking: the volatile field publishes the finished instance to other threads,
     * and the lock makes racing first calls create only one instance.
     */
    private static TaboolaSdkPlus getInstanceInternal() {
        if (singleton == null) {
            synchronized (TaboolaSdkPlus.class) {
                if (singleton == null) {
                    singleton = new TaboolaSdkPlus();
                }
            }
        }
        return singleton;
    }
    
    /**
     * Initializes the TaboolaSdkPlus with the provided publisher info and callback
     */
    public static synchronized void init(SdkPlusPublisherInfo info, final SdkPlusInitCallback callback) {
        // Synchronized on the class, so concurrent init calls register their callbacks and start
        // the core one after another.
        getInstanceInternal().initInternal(info, callback);
    }
    
    /**
     * Internal initialization logic
     */
    private void initInternal(final SdkPlusPublisherInfo info, final SdkPlusInitCallback callback) {
        // Replaces any earlier publisher info, so the latest call decides which features
        // initFeatures starts.
        this.sdkPlusPublisherInfo = info;
        
        if (callback != null) {
            // A null callback is accepted and simply not registered.
            externalCallbacks.add(callback);
        }
        
        // On success, core subscribers are released before features start, so listeners queued
        // through getSdkPlusCoreAsync see the core first.
        sdkPlusCore.init(info, new CoreInitCallback() {
            @Override
            public void onCoreInitSuccessful(SdkPlusCore sdkPlusCore) {
                onCoreInitialized(sdkPlusCore);
                initFeatures();
            }
            
            @Override
            public void onCoreInitFailed(Throwable throwable) {
                Logger.e(TAG, "onCoreInitFailed: " + throwable.toString(), throwable);
                
                // Notify core init callbacks
                for (InternalSdkPlusCoreInitCallback coreCallback : coreInitCallbacks) {
                    coreCallback.onSdkPlusCoreInitFailed(throwable);
                }
                coreInitCallbacks.clear();
                
                // Notify feature failures
                for (PlusFeature feature : info.getActiveFeatures()) {
                    // Every active feature is reported as failed to every external callback; with
                    // two features and two callbacks that makes four onFeatureInitFailed calls,
                    // after which the list is emptied.
                    for (SdkPlusInitCallback externalCallback : externalCallbacks) {
                        externalCallback.onFeatureInitFailed(feature, throwable);
                    }
                }
                externalCallbacks.clear();
            }
        });
    }
    
    /**
     * Called when core is successfully initialized
     */
    private void onCoreInitialized(SdkPlusCore core) {
        // Executor and context are taken from the initialized core here, and all later feature
        // handling relies on both being set.
        mainThreadExecutor = core.getSdkPlusExecutors().getMainThreadExecutor();
        context = core.getApplicationContext();
        // Private preferences file holding the cached permission flag and its timestamp.
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        
        // Register lifecycle callbacks
        if (!(context instanceof Application)) {
            // Activity lifecycle callbacks can only be registered on an Application, which is why
            // a non-Application context is logged as an error.
            Logger.e(TAG, "SDK must be initialized with Application context");
        }
        ((Application) context).registerActivityLifecycleCallbacks(new TaboolaActivityLifecycleCallbacks());
        Logger.d(TAG, "Registered TaboolaActivityLifecycleCallbacks");
        
        // Notify callbacks
        for (InternalSdkPlusCoreInitCallback callback : coreInitCallbacks) {
            // Queued core subscribers fire once and the queue is emptied; later subscribers are
            // answered directly by subscribeForSdkPlusCoreInit.
            callback.onSdkPlusCoreInitSuccessful(core);
        }
        coreInitCallbacks.clear();
    }
    
    /**
     * Initialize all active features
     */
    private void initFeatures() {
        // Each active feature gets a callback that reposts its outcome onto the main-thread
        // executor before reaching the class handlers; only PUSH_NOTIFICATIONS is started, other
        // features get a callback but no start call.
        for (final PlusFeature feature : sdkPlusPublisherInfo.getActiveFeatures()) {
            InternalFeatureInitCallback featureCallback = new InternalFeatureInitCallback() {
                @Override
                public void onFeatureInitSuccessful(final PlusFeature plusFeature) {
                    mainThreadExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            TaboolaSdkPlus.this.onFeatureInitSuccessful(plusFeature);
                        }
                    });
                }
                
                @Override
                public void onFeatureInitFailed(final PlusFeature plusFeature, final Exception exception) {
                    mainThreadExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            Logger.e(TAG, "onFeatureInitFailed " + plusFeature.name() + ", " + " ", exception);
                            TaboolaSdkPlus.this.onFeatureInitFailed(plusFeature, exception);
                        }
                    });
                }
            };
            
            if (feature == PlusFeature.PUSH_NOTIFICATIONS) {
                initPushNotifications(featureCallback);
            }
        }
    }
    
    /**
     * Initialize push notifications with permission checking
     */
    private void initPushNotifications(final InternalFeatureInitCallback callback) {
        // The manager is fetched before the connectivity check, so the field is non-null even
        // while push waits for a network or for permission.
        pushNotificationsManager = coreProvider.getPushNotificationsManager();
        
        // Offline path: the callback is parked, a network listener is registered, and
        // scheduleRetry posts a timed retry only if the core reports a connection by then.
        if (!sdkPlusCore.getNetworkState().isConnected()) {
            Logger.w(TAG, "initPushNotifications: No internet connection, setting up retry mechanism");
            pendingPushInitCallback = callback;
            setupNetworkStateChangeListener();
            scheduleRetry();
            return;
        }
        
        // Connected path: the progress flag blocks retries and network-triggered starts while this
        // attempt runs, and the retry count starts over at zero.
        isPushInitInProgress = true;
        retryAttempts = 0;
        
        if (shouldInitializePushNotifications()) {
            Logger.d(TAG, "Initializing push notifications - permissions available");
            initializePushNotificationsInternal(callback);
        } else {
            // Without permission the feature is reported as initialized anyway; the observer
            // installed here restarts push through handleNotificationPermissionChanged once access
            // is granted.
            Logger.d(TAG, "Waiting for notification permissions before initializing");
            setupPermissionObserver();
            isPushInitInProgress = false;
            callback.onFeatureInitSuccessful(PlusFeature.PUSH_NOTIFICATIONS);
        }
    }
    
    /**
     * Check if push notifications should be initialized based on current permissions
     */
    private boolean shouldInitializePushNotifications() {
        // The live system setting is read on every call, even when the stored value ends up being
        // returned.
        boolean isCurrentlyEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        // Defaults to 0 when nothing is stored, so the first call is never treated as recent.
        long lastCheckTime = sharedPreferences.getLong(KEY_PERMISSION_TIMESTAMP, 0);
        long currentTime = System.currentTimeMillis();
        
        Logger.d(TAG, "shouldInitializePushNotifications: notificationsEnabled=" + isCurrentlyEnabled + 
                ", lastCheckTime=" + lastCheckTime + ", currentTime=" + currentTime);
        
        // If checked recently, use stored state
        boolean wasRecentlyChecked = (currentTime - lastCheckTime) < 100;
        // A check less than 100 ms after the stored timestamp reuses the stored flag. Example:
        // initPushNotifications checks at t=1000 and stores 1000;
        // initializePushNotificationsInternal checks at t=1040, 40 < 100, so it returns the flag
        // written 40 ms earlier instead of rewriting it.
        if (wasRecentlyChecked) {
            boolean previousState = sharedPreferences.getBoolean(KEY_NOTIFICATIONS_ENABLED, false);
            Logger.d(TAG, "Using stored permission state (recent check): " + previousState);
            return previousState;
        }
        
        // Update stored state
        sharedPreferences.edit()
                .putLong(KEY_PERMISSION_TIMESTAMP, currentTime)
                .putBoolean(KEY_NOTIFICATIONS_ENABLED, isCurrentlyEnabled)
                .apply();
        
        // Each non-recent check refreshes both timestamp and flag; apply writes asynchronously
        // while the live value is returned at once.
        Logger.d(TAG, "Updated permission state and timestamp");
        return isCurrentlyEnabled;
    }
    
    /**
     * Initialize push notifications after validating permissions
     */
    private void initializePushNotificationsInternal(final InternalFeatureInitCallback callback) {
        // Permission is checked again just before starting; a denial here is reported as a
        // SecurityException failure, not the deferred success used elsewhere.
        if (!shouldInitializePushNotifications()) {
            Logger.w(TAG, "Permissions changed, cancelling initialization");
            callback.onFeatureInitFailed(PlusFeature.PUSH_NOTIFICATIONS, 
                new SecurityException("Notification permissions not available"));
            return;
        }
        
        Logger.d(TAG, "Permission validation passed, proceeding with initialization");
        // The observer is installed on the granted path too, so a later revoke or re-grant is
        // seen; the call does nothing if one already exists.
        setupPermissionObserver();
        // From here the manager reports completion through the given callback, which leads to
        // onFeatureInitSuccessful or onFeatureInitFailed.
        pushNotificationsManager.init(sdkPlusCore, sdkPlusPublisherInfo.getPublisherName(), callback);
    }
    
    /**
     * Set up permission change observer
     */
    private void setupPermissionObserver() {
        // Only one observer is ever created; later calls keep the existing listener.
        if (notificationPermissionObserver != null) {
            return;
        }
        
        // The event tracker receives the publisher name in both of its name arguments, plus the
        // core provider.
        TaboolaEventTracker eventTracker = new TaboolaEventTracker(
            context,
            sdkPlusPublisherInfo.getPublisherName(),
            sdkPlusPublisherInfo.getPublisherName(),
                getCoreProvider()
        );
        notificationPermissionObserver = new NotificationPermissionObserver(context, eventTracker);
        notificationPermissionObserver.setPermissionChangeListener(new NotificationPermissionObserver.PermissionChangeListener() {
            @Override
            public void onPermissionChanged(boolean isGranted) {
                handleNotificationPermissionChanged(isGranted);
            }
        });
        
        Logger.d(TAG, "Notification permission observer set up successfully");
    }
    
    /**
     * Handle notification permission changes
     */
    private void handleNotificationPermissionChanged(final boolean isGranted) {
        Logger.d(TAG, "Notification permission changed: " + isGranted);
        
        // Debounce: a change arriving within 200 ms of the previous one cancels the earlier
        // runnable. Example: granted at t=0 then revoked at t=50 leaves only the revoke, processed
        // at t=250.
        if (pendingPermissionChange != null) {
            permissionChangeHandler.removeCallbacks(pendingPermissionChange);
            Logger.d(TAG, "Cancelled pending permission change handling");
        }
        
        pendingPermissionChange = new Runnable() {
            @Override
            public void run() {
                processPermissionChange(isGranted);
            }
        };
        
        long delay = 200;
        permissionChangeHandler.postDelayed(pendingPermissionChange, delay);
        Logger.d(TAG, "Scheduled permission change processing with " + delay + "ms delay");
    }
    
    /**
     * Process the permission change after debounce delay
     */
    private void processPermissionChange(boolean isGranted) {
        Logger.d(TAG, "Processing permission change: " + isGranted);
        
        // Only the flag is written, not the timestamp, so a check within 100 ms of the last stored
        // check would read this new value.
        sharedPreferences.edit()
                .putBoolean(KEY_NOTIFICATIONS_ENABLED, isGranted)
                .apply();
        
        if (isGranted) {
            Logger.d(TAG, "Notification permissions granted - initializing push notifications");
            // Only an uninitialized manager is started again; the callback passed in logs and
            // forwards the outcome so queued push subscribers hear it.
            if (pushNotificationsManager != null && !pushNotificationsManager.isInitialized()) {
                // The restart goes through initPushNotifications, so the connectivity check, retry
                // setup and permission re-check all apply again.
                mainThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        initPushNotifications(new InternalFeatureInitCallback() {
                            @Override
                            public void onFeatureInitSuccessful(final PlusFeature plusFeature) {
                                Logger.d(TAG, "Push notifications initialized after permission grant");
                                mainThreadExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        TaboolaSdkPlus.this.onFeatureInitSuccessful(plusFeature);
                                    }
                                });
                            }
                            
                            @Override
                            public void onFeatureInitFailed(final PlusFeature plusFeature, final Exception exception) {
                                Logger.e(TAG, "Failed to initialize push notifications after permission grant", exception);
                                mainThreadExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        TaboolaSdkPlus.this.onFeatureInitFailed(plusFeature, exception);
                                    }
                                });
                            }
                        });
                    }
                });
            }
        } else {
            Logger.d(TAG, "Notifications disabled by user");
        }
        
        // Cleared after running, so the next change has nothing left to cancel.
        pendingPermissionChange = null;
    }
    
    /**
     * Set up network state change listener
     */
    private void setupNetworkStateChangeListener() {
        // Registers once while the flag is set; after cleanup unregisters it, a later offline
        // start registers again.
        if (isNetworkCallbackRegistered.get()) {
            return;
        }
        
        // Context is taken from the core again, the same source onCoreInitialized uses.
        context = sdkPlusCore.getApplicationContext();
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        
        if (connectivityManager != null) {
            // Network callbacks are delivered off the main thread, so onAvailable posts its work
            // to retryHandler on the main looper, where the push state fields are read and
            // written.
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    Logger.d(TAG, "Network became available, retrying push notifications initialization");
                    retryHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // After three timed retries the count is reset and a retry runs at
                            // once; below the limit a retry runs only if no start is in progress,
                            // and retryPushNotificationsInit repeats that guard for the first
                            // branch.
                            if (pendingPushInitCallback != null && retryAttempts >= MAX_RETRY_ATTEMPTS) {
                                Logger.d(TAG, "Network recovered after max retries, resetting and retrying");
                                retryAttempts = 0;
                                retryPushNotificationsInit();
                            } else if (pendingPushInitCallback != null && !isPushInitInProgress) {
                                retryPushNotificationsInit();
                            } else {
                                Logger.d(TAG, "Network available but no pending callback or init already in progress");
                            }
                        }
                    });
                }
                
                @Override
                public void onLost(Network network) {
                    Logger.d(TAG, "Network connection lost");
                }
            };
            
            // Only networks with the internet capability trigger the callback.
            NetworkRequest networkRequest = new NetworkRequest.Builder()
                    .addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build();
            
            try {
                // registerNetworkCallback needs the ACCESS_NETWORK_STATE permission; without it
                // the SecurityException is logged and the flag stays false, so a later call tries
                // again.
                connectivityManager.registerNetworkCallback(networkRequest, networkCallback);
                isNetworkCallbackRegistered.set(true);
                Logger.d(TAG, "Network state change listener registered");
            } catch (SecurityException e) {
                Logger.e(TAG, "Failed to register network callback: " + e.getMessage());
            }
        }
    }
    
    /**
     * Schedule retry for push notifications initialization
     */
    private void scheduleRetry() {
        // No timed retry is posted while the core reports no connection; then only the network
        // listener can restart push.
        if (!sdkPlusCore.getNetworkState().isConnected()) {
            Logger.d(TAG, "No network available, not scheduling retry");
            return;
        }
        
        // Delay scales with attempt number: attempt 1 waits 5000 ms, attempt 2 waits 10000,
        // attempt 3 waits 15000; a fourth call logs and posts nothing.
        if (retryAttempts < MAX_RETRY_ATTEMPTS) {
            retryAttempts++;
            Logger.d(TAG, "Scheduling push notifications retry attempt " + retryAttempts + " in " + RETRY_DELAY_MS + "ms");
            
            retryHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // State is checked again when the runnable fires, since success, cleanup or
                    // another retry may have happened during the delay.
                    if (pendingPushInitCallback != null && !isPushInitInProgress) {
                        retryPushNotificationsInit();
                    }
                }
            }, RETRY_DELAY_MS * retryAttempts);
        } else {
            Logger.e(TAG, "Max retry attempts reached, waiting for network recovery");
        }
    }
    
    /**
     * Retry push notifications initialization
     */
    private void retryPushNotificationsInit() {
        if (pendingPushInitCallback == null || isPushInitInProgress) {
            Logger.d(TAG, "Retry skipped - no pending callback or init already in progress");
            return;
        }
        
        // The logged attempt is retryAttempts + 1, so right after a network-triggered reset it
        // reads 1.
        Logger.d(TAG, "Retrying push notifications initialization (attempt " + (retryAttempts + 1) + ")");
        
        // Set before any outcome arrives; onFeatureInitSuccessful or onFeatureInitFailed clears
        // it.
        isPushInitInProgress = true;
        // The parked callback is read here but left in place.
        InternalFeatureInitCallback callback = pendingPushInitCallback;
        
        if (shouldInitializePushNotifications()) {
            initializePushNotificationsInternal(callback);
        } else {
            // Without permission the feature is still reported successful; the permission observer
            // installed here starts push later when the user grants access.
            Logger.d(TAG, "Still waiting for notification permissions, marking as successful but waiting");
            setupPermissionObserver();
            callback.onFeatureInitSuccessful(PlusFeature.PUSH_NOTIFICATIONS);
        }
        
        // The pending callback and the network listener stay until the outcome arrives: success
        // or any failure but a network error clears them there, a network error keeps them.
    }
    
    /**
     * Clean up network callback and other resources
     */
    public static void cleanup() {
        // Public teardown that can run at any time, since each step checks its own state first.
        getInstanceInternal().cleanupNetworkCallback();
    }
    
    /**
     * Internal cleanup logic
     */
    private void cleanupNetworkCallback() {
        // Unregisters only when registration succeeded and both objects exist; if unregistering
        // throws, the flag stays true.
        if (isNetworkCallbackRegistered.get() && networkCallback != null && connectivityManager != null) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
                isNetworkCallbackRegistered.set(false);
                Logger.d(TAG, "Network state change listener unregistered");
            } catch (Exception e) {
                Logger.e(TAG, "Failed to unregister network callback: " + e.getMessage());
            }
        }
        
        // Drops every queued retry runnable and network-available post on retryHandler, so no
        // delayed start fires after cleanup.
        retryHandler.removeCallbacksAndMessages(null);
        // With the parked callback gone, any retry path that still runs returns at its null check.
        pendingPushInitCallback = null;
        retryAttempts = 0;
        
        if (pendingPermissionChange != null) {
            permissionChangeHandler.removeCallbacks(pendingPermissionChange);
            pendingPermissionChange = null;
            Logger.d(TAG, "Permission change handling cleaned up");
        }
    }
    
    /**
     * Called when a feature successfully initializes
     */
    private void onFeatureInitSuccessful(PlusFeature plusFeature) {
        // Push subscribers are notified from the live list, which is then emptied, so each hears
        // one outcome; later subscribers are answered by subscribeForFeatureInit.
        List<InternalFeatureInitCallback> internalCallbacks = getFeatureInitCallbacks(plusFeature);
        if (internalCallbacks != null) {
            for (InternalFeatureInitCallback callback : internalCallbacks) {
                callback.onFeatureInitSuccessful(plusFeature);
            }
            internalCallbacks.clear();
        }
        
        for (SdkPlusInitCallback callback : externalCallbacks) {
            callback.onFeatureInitSuccessful(this, plusFeature);
        }
        
        // A push outcome ends start-up: the progress flag drops and cleanupNetworkCallback removes
        // the listener, retries, parked callback and any pending permission change.
        if (plusFeature == PlusFeature.PUSH_NOTIFICATIONS) {
            isPushInitInProgress = false;
            cleanupNetworkCallback();
        }
        
        // For push the flag was just cleared, so external callbacks are dropped after their first
        // push outcome.
        if (!isPushInitInProgress) {
            externalCallbacks.clear();
        }
    }
    
    /**
     * Called when a feature fails to initialize
     */
    private void onFeatureInitFailed(PlusFeature plusFeature, Exception e) {
        List<InternalFeatureInitCallback> internalCallbacks = getFeatureInitCallbacks(plusFeature);
        if (internalCallbacks != null) {
            for (InternalFeatureInitCallback callback : internalCallbacks) {
                callback.onFeatureInitFailed(plusFeature, e);
            }
            internalCallbacks.clear();
        }
        
        for (SdkPlusInitCallback callback : externalCallbacks) {
            callback.onFeatureInitFailed(plusFeature, e);
        }
        
        if (plusFeature == PlusFeature.PUSH_NOTIFICATIONS) {
            isPushInitInProgress = false;
            // A NetworkErrorException with a parked callback keeps the listener and the callback
            // so the next onAvailable retries; any other failure tears them down.
            if (e instanceof NetworkErrorException && pendingPushInitCallback != null) {
                Logger.d(TAG, "Push notifications failed due to network error, will retry when network becomes available");
            } else {
                cleanupNetworkCallback();
            }
        }
        
        if (!isPushInitInProgress) {
            externalCallbacks.clear();
        }
    }
    
    /**
     * Queues the listener while the core is absent or not yet initialized; otherwise answers
     * through the main-thread executor rather than inline.
     */
    private void subscribeForSdkPlusCoreInit(final InternalSdkPlusCoreInitCallback coreInitCallback) {
        if (sdkPlusCore == null || !sdkPlusCore.isCoreInitialized()) {
            coreInitCallbacks.add(coreInitCallback);
        } else {
            mainThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    coreInitCallback.onSdkPlusCoreInitSuccessful(sdkPlusCore);
                }
            });
        }
    }
    
    private void subscribeForFeatureInit(PlusFeature plusFeature, final InternalFeatureInitCallback callback) {
        // Only push is handled; subscriptions for any other feature get no reply.
        if (plusFeature== PlusFeature.PUSH_NOTIFICATIONS){
            // Until the manager reports itself initialized, the callback waits in
            // pushInitCallbacks for the next push outcome.
            if (pushNotificationsManager == null || !pushNotificationsManager.isInitialized()) {
                pushInitCallbacks.add(callback);
            } else {
                mainThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFeatureInitSuccessful(PlusFeature.PUSH_NOTIFICATIONS);
                    }
                });
            }
        }
    }
    
    /**
     * Returns the live list, not a copy, so callers clearing it empty the queue; null for a null
     * or non-push feature, which callers check.
     */
    private List<InternalFeatureInitCallback> getFeatureInitCallbacks(PlusFeature plusFeature) {
        List<InternalFeatureInitCallback> internalCallbacks = null;
        
        if (plusFeature != null) {
            if (plusFeature == PlusFeature.PUSH_NOTIFICATIONS){
                internalCallbacks = pushInitCallbacks;
            }
        }
        
        return internalCallbacks;
    }
    
    // ===== Package-Private Methods =====
    
    static void getSdkPlusCoreAsync(InternalSdkPlusCoreInitCallback coreInitCallback) {
        getInstanceInternal().subscribeForSdkPlusCoreInit(coreInitCallback);
    }
    
    /**
     * Turns a push outcome into manager retrieval: success hands over the current manager field or
     * reports failure if it is null, and a feature failure passes its exception through.
     */
    static void getPushNotificationManagerAsync(final PushManagerCallback pushManagerCallback) {
        getInstanceInternal().subscribeForFeatureInit(PlusFeature.PUSH_NOTIFICATIONS, new InternalFeatureInitCallback() {
            @Override
            public void onFeatureInitSuccessful(PlusFeature plusFeature) {
                AbsPushManager manager = getInstanceInternal().pushNotificationsManager;
                if (manager != null) {
                    pushManagerCallback.onManagerRetrieved(manager);
                } else {
                    pushManagerCallback.onManagerRetrieveFailed(new Throwable("Fail to get Push manager"));
                }
            }
            
            @Override
            public void onFeatureInitFailed(PlusFeature plusFeature, Exception e) {
                pushManagerCallback.onManagerRetrieveFailed(e);
            }
        });
    }
    
    // ===== Public Getters =====
    
    public static TBLPushManager getPushNotificationManager() {
        // Synchronous counterpart of getPushNotificationManagerAsync: returns null until the
        // manager reports itself initialized.
        AbsPushManager pushNotificationsManager = getInstanceInternal().pushNotificationsManager;
        if (pushNotificationsManager != null && pushNotificationsManager.isInitialized()) {
            return pushNotificationsManager;
        }
        return null;
    }
    
    /**
     * False before init stores publisher info; afterwards true only if the feature is in the
     * active list given to init.
     */
    static boolean isFeatureActivated(PlusFeature plusFeature) {
        PlusFeature[] featuresActiveInSdkPlus = null;
        
        if (getInstanceInternal().sdkPlusPublisherInfo != null) {
            featuresActiveInSdkPlus = getInstanceInternal().sdkPlusPublisherInfo.getActiveFeatures();
        }
        
        if (featuresActiveInSdkPlus == null) {
            Log.e(TAG, "onReceive: couldn't get active features");
            return false;
        }
        
        boolean result = Arrays.asList(featuresActiveInSdkPlus).contains(plusFeature);
        Log.d(TAG, "isFeatureActivated: " + plusFeature + " is activated during sdk+ init: " + result);
        return result;
    }
}
