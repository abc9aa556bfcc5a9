/*
 * Supplies the uncaught-exception behaviour for the superclass. The handler returned by
 * getGUEHBehaviour records each throwable and passes it to every listed handler that accepts it.
 * It then either forwards the throwable to the stored default handler or exits the process, as the
 * subclass's shouldReturnEventToSystem decides. A throwable that matches the last one recorded
 * ends the process at once.
 */
package com.cyratra.androidinternal.global_components.gueh.impl;

import android.content.Context;

import com.cyratra.androidinternal.global_components.gueh.GlobalUncaughtExceptionHandler;
import com.cyratra.androidinternal.global_components.gueh.TaboolaExceptionHandler;
import com.cyratra.androidinternal.global_components.network.NetworkManager;
import com.cyratra.androidinternal.utils.Logger;

/**
 * This is where behaviour is being determined. Subclasses decide whether an uncaught
 * exception is returned to the prior handler or the process exits.
 */
public abstract class BaseGuehImpl extends GlobalUncaughtExceptionHandler {

    public BaseGuehImpl(NetworkManager networkManager, Context context) {
        super(networkManager, context);
    }

    public BaseGuehImpl(Thread.UncaughtExceptionHandler currentHandler) {
        super(currentHandler);
    }

    /**
     * True forwards the throwable to the stored default handler after the listed handlers run;
     * false ends the process with System.exit(0).
     */
    protected abstract boolean shouldReturnEventToSystem();

    @Override
    protected Thread.UncaughtExceptionHandler getGUEHBehaviour() {
        return new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                // A null throwable skips the repeat check and the handler list, and goes straight
                // to the stored default handler.
                if (throwable == null) {
                    mAndroidDefaultHandler.uncaughtException(thread, throwable);
                    return;
                }
                if (checkSameException(throwable, mLastThrownException)) {
                    Logger.d(TAG, "taboolaExceptionHandler | GUEH.start() found current handler to be GUEH, avoiding looping error.");
                    System.exit(0);
                }
                // Recorded before dispatch, so if the same exception reaches this handler again,
                // the check above exits instead of running the handlers a second time.
                mLastThrownException = throwable;
                // Handlers are not exclusive: each one whose isHandling accepts the throwable
                // runs, in list order.
                for (final TaboolaExceptionHandler taboolaExceptionHandler : mTaboolaExceptionHandlerList) {
                    if (taboolaExceptionHandler.isHandling(throwable)) {
                        taboolaExceptionHandler.handle(throwable);
                    }
                }
                if (shouldReturnEventToSystem()) {
                    Logger.d(TAG, "Returning the following exception to prior exception handler: " + throwable.getLocalizedMessage());
                    mAndroidDefaultHandler.uncaughtException(thread, throwable);
                } else {
                    System.exit(0);
                }
            }
        };
    }
}
