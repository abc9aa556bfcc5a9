/*
 * Picks the forwarding behaviour of the base handler: after the listed handlers run, each uncaught
 * exception that is not a repeat goes on to the stored default handler rather than ending the
 * process.
 */
package com.cyratra.androidinternal.global_components.gueh.impl;

import android.content.Context;

import com.cyratra.androidinternal.global_components.network.NetworkManager;

/**
 * Global uncaught exception handler that returns exceptions to the prior handler.
 */
public class ProductionGuehImpl extends BaseGuehImpl {

    public ProductionGuehImpl(NetworkManager networkManager, Context context) {
        super(networkManager, context);
    }

    public ProductionGuehImpl(Thread.UncaughtExceptionHandler currentHandler) {
        super(currentHandler);
    }

    @Override
    protected boolean shouldReturnEventToSystem() {
        return true;
    }
}
