package com.cyratra.android.plus.common;

/**
 * Common base of the SDK's remote configs; the validators are bound to it.
 */
public abstract class BaseConfig {
}
