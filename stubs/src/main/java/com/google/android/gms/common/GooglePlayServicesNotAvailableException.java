// Stand-in for com.google.android.gms.common.GooglePlayServicesNotAvailableException (Play services basement, not served here): a type the callers catch.
package com.google.android.gms.common;

public final class GooglePlayServicesNotAvailableException extends Exception {
}
