/*
 * Test variant of TaboolaImpl whose overrides only delegate to the superclass. Initialisation,
 * component lookup, exception-handler registration and extra properties therefore behave exactly
 * as in the production implementation. The only difference is the implementation id.
 */
package com.cyratra.androidinternal;

import android.content.Context;

import com.cyratra.androidinternal.global_components.gueh.TaboolaExceptionHandler;
import com.cyratra.androidinternal.utils.Logger;

import java.util.Map;

/**
 * Test implementation of TaboolaImpl
 */
class TaboolaTestImpl extends TaboolaImpl implements ITaboolaImpl{

	private static final String TAG = TaboolaTestImpl.class.getSimpleName();

	TaboolaTestImpl() {
		Logger.d(TAG, "TaboolaTestImpl constructed.");
	}

	public void internalGlobalInit(Context applicationContext) {
		super.internalGlobalInit(applicationContext);
	}

	public TaboolaInterfaceComponent getComponent(int componentType) {
		return super.getComponent(componentType);
	}

	public void registerTaboolaExceptionHandler(TaboolaExceptionHandler handler) {
		super.registerTaboolaExceptionHandler(handler);
	}

	public void setExtraProperties(Map<String, String> extraProperties) {
        super.setExtraProperties(extraProperties);
    }

	@Override
	public int getImplementationId() {
		// Returns -1, distinct from the 0 and 1 used by the other variants.
		return -1;
	}
}
