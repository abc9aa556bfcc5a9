/*
 * Receives the outcome of core initialization: either the ready SdkPlusCore or the Throwable that
 * made it fail.
 */
package com.cyratra.android.plus.core;

interface CoreInitCallback {

    void onCoreInitSuccessful(SdkPlusCore sdkPlusCore);

    void onCoreInitFailed(Throwable cause);

}
