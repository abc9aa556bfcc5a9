package com.cyratra.androidinternal.global_components.gueh;

import android.content.Context;

import com.cyratra.androidinternal.global_components.network.NetworkManager;
import com.cyratra.androidinternal.utils.Logger;

import java.util.ArrayList;

/**
 * Taboola Global Uncaught Exception Handler lets modular SDKs decide what to do in case of a crash,
 * so that they can either report or not report it.
 */
public abstract class GlobalUncaughtExceptionHandler {
    protected final static String TAG = "GlobalUncaughtExceptionHandler";

    /**
     * OS handler captured by start, restored by stop.
     */
    protected Thread.UncaughtExceptionHandler mAndroidDefaultHandler;
    private Thread.UncaughtExceptionHandler mTaboolaGenericExceptionHandler;

    private boolean mIsEnabled;

    protected ArrayList<TaboolaExceptionHandler> mTaboolaExceptionHandlerList;

    protected Throwable mLastThrownException;

    /**
     * We have single GUEH per SDK and per implementation register diff TaboolaExceptionHandlers by usecase.
     */
    public GlobalUncaughtExceptionHandler(NetworkManager networkManager, Context context) {
        // Stays disabled until start is called; construction alone does not install anything.
        mIsEnabled = false;
        mTaboolaExceptionHandlerList = new ArrayList<>();
        // registering default SDKExceptionHandler behaviour if user don't over write it
        registerExceptionHandler(new SDKExceptionHandler(context, networkManager));
        // Abstract call from the constructor: subclass fields are not yet initialised when
        // getGUEHBehaviour runs.
        mTaboolaGenericExceptionHandler = getGUEHBehaviour();
    }

    public void registerExceptionHandler(TaboolaExceptionHandler taboolaExceptionHandler) {
        mTaboolaExceptionHandlerList.add(taboolaExceptionHandler);
    }

    /**
     * This function checks if current exception being handled by the SDK
     * is the same as the last exception suspected to have been handled before.
     *
     * @param exception         The exception being handled by the SDK.
     * @param lastKnownException The exception that last reaches the GUEH GenericHandler behavior
     * @return True if we suspect a cycle exists, false otherwise.
     */
    protected boolean checkSameException(Throwable exception, Throwable lastKnownException) {
        // A missing exception or message on either side is never treated as a cycle.
        if (exception == null ||
                exception.getLocalizedMessage() == null ||
                lastKnownException == null ||
                lastKnownException.getLocalizedMessage() == null) {
            return false;
        }

        Logger.d(TAG, "Incoming exception is the same as last one thrown in this session. Suspecting cycle, not handling.");
        // Two exceptions count as the same when their localized messages are equal; type and stack
        // trace are ignored.
        return exception.getLocalizedMessage().equals(lastKnownException.getLocalizedMessage());
    }

    /**
     * By implementing this function you share with TaboolaSDK your own uncaught exception behaviour.
     *
     * @return your exception handler (TaboolaSDK will set it as the regular default)
     */
    protected abstract Thread.UncaughtExceptionHandler getGUEHBehaviour();

    /**
     * This constructor starts with an empty handler list and registers no default handler.
     */
    public GlobalUncaughtExceptionHandler(Thread.UncaughtExceptionHandler customGUEH) {
        mTaboolaExceptionHandlerList = new ArrayList<>();
        mTaboolaGenericExceptionHandler = customGUEH;
    }

    /**
     * Always call after construction of GUEH.
     * Sets GUEH to active and overrides OS default UEH.
     */
    public GlobalUncaughtExceptionHandler start() {
        Thread.UncaughtExceptionHandler incomingHandler = Thread.getDefaultUncaughtExceptionHandler();

        // prevent looping exceptions if start is called more than once.
        if (checkRedundantStart(incomingHandler)) {
            Logger.e(TAG, "GlobalUncaughtExceptionHandler | start | redundantStart detected, not setting GUEH.");
            return this;
        }

        mAndroidDefaultHandler = incomingHandler;
        // Installed process-wide, replacing the default for every thread without its own handler.
        Thread.setDefaultUncaughtExceptionHandler(mTaboolaGenericExceptionHandler);
        mIsEnabled = true;
        return this;
    }

    private boolean checkRedundantStart(Thread.UncaughtExceptionHandler incomingHandler) {
        final boolean isIncomingNull = (incomingHandler == null);
        if (!isIncomingNull) {
            // Detection relies on the handler's toString containing this TAG, so a handler whose
            // toString lacks it passes as non-GUEH.
            final boolean incomingIsGUEH = incomingHandler.toString().contains(TAG);
            if (incomingIsGUEH) {
                Logger.d(TAG, "GlobalUncaughtExceptionHandler | start | GUEH.start() found current handler to be GUEH, avoiding looping error.");
                return true;
            }
        }

        return false;
    }

    /**
     * Stops GUEH and Set OS default UEH.
     */
    public void stop() {
        // If start never ran or was skipped, this installs null and removes any default handler.
        Thread.setDefaultUncaughtExceptionHandler(mAndroidDefaultHandler);
        mIsEnabled = false;
    }

    /**
     * Toggle GUEH and act according to isEnabled.
     *
     * @param isEnabled Sets GUEH to start or stop.
     */
    public void toggle(boolean isEnabled) {
        // Acts only on a state change, so repeated calls with the same value do nothing.
        if (isEnabled && !mIsEnabled) {
            start();
        } else if (!isEnabled && mIsEnabled) {
            stop();
        }
    }

    public boolean isEnabled() {
        return mIsEnabled;
    }
}
