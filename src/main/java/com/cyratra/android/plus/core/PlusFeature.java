/*
 * Enumerates optional features; push notifications is its only constant.
 */
package com.cyratra.android.plus.core;

public enum PlusFeature {
    PUSH_NOTIFICATIONS
}
