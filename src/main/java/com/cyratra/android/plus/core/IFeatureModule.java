package com.cyratra.android.plus.core;

/**
 * A feature of SDK+ (push, scheduled pushes) that reports whether its init has completed.
 */
public interface IFeatureModule {
    boolean isInitialized();
}
