package com.cyratra.androidinternal;

import android.content.Context;

import com.cyratra.androidinternal.global_components.gueh.GlobalUncaughtExceptionHandler;
import com.cyratra.androidinternal.global_components.gueh.impl.SwapperGuehImpl;
import com.cyratra.androidinternal.global_components.network.NetworkManager;
import com.cyratra.androidinternal.utils.Logger;

/**
 * TaboolaImpl variant that uses {@link SwapperGuehImpl} as its global exception handler.
 */
class TaboolaSwapperImpl extends TaboolaImpl implements ITaboolaImpl {

	private static final String TAG = TaboolaSwapperImpl.class.getSimpleName();

	TaboolaSwapperImpl() {
		Logger.d(TAG, "TaboolaSwapperImpl constructed.");
	}


	/**
	 * Overriding the TaboolaImpl implementation of GUEH to return the {@link SwapperGuehImpl} implementation.
	 * @param networkManager a reference to the networkManager
	 * @return a started SwapperGuehImpl instance
	 */
	@Override
	public GlobalUncaughtExceptionHandler getGuehImpl(NetworkManager networkManager, Context context) {
		// The only behavioural difference from TaboolaImpl: the handler is built and started
		// during internalGlobalInit like the production one, but uses the swapper implementation.
		return new SwapperGuehImpl(networkManager, context).start();
	}

	@Override
	public int getImplementationId() {
		// Distinguishes this variant from TaboolaImpl (0) and the test implementation (-1).
		return 1;
	}
}
