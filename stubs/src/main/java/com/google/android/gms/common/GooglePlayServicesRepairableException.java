// Stand-in for com.google.android.gms.common.GooglePlayServicesRepairableException (Play services basement, not served here): a type the callers catch.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
