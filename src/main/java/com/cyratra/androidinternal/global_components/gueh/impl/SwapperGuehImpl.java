package com.cyratra.androidinternal.global_components.gueh.impl;

import android.content.Context;

import com.cyratra.androidinternal.global_components.network.NetworkManager;

/**
 * Global uncaught exception handler that exits the process instead of returning the exception.
 */
public class SwapperGuehImpl extends BaseGuehImpl {
    public SwapperGuehImpl(NetworkManager networkManager, Context context) {
        super(networkManager, context);
    }

    @Override
    protected boolean shouldReturnEventToSystem() {
        // Always ends the process with exit code 0, so the prior handler never sees the exception.
        return false;
    }
}
