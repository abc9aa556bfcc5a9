// Stand-in for com.journeyapps.barcodescanner.CaptureManager (zxing-android-embedded, an AAR): only what
// the app calls. There is no camera here, so nothing is decoded and each step has nothing to do: the
// activity stays until the user leaves it. A scan result reaches the app only as the library returns
// it, in the result intent's extras ("SCAN_RESULT"), which IntentIntegrator reads.
package com.journeyapps.barcodescanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureManager {

    public CaptureManager(Activity activity, DecoratedBarcodeView barcodeView) {
    }

    public void initializeFromIntent(Intent intent, Bundle savedInstanceState) {
    }

    public void decode() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
