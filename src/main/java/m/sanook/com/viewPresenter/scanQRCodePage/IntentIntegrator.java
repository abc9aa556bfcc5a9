package m.sanook.com.viewPresenter.scanQRCodePage;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import java.util.Collection;
import java.util.Collections;

/**
 * Starts CaptureActivity for a result from a fragment and reads the scanned text back from the
 * result intent (extra "SCAN_RESULT").
 */
public class IntentIntegrator {
    /**
     * Fits in 16 bits, as request codes started from a fragment must.
     */
    public static final int REQUEST_CODE = 0x0000c0de;
    public static final Collection<String> DATA_MATRIX_TYPES = Collections.singletonList("DATA_MATRIX");

    private final Fragment fragment;
    private Collection<String> desiredBarcodeFormats;

    private IntentIntegrator(Fragment fragment) {
        this.fragment = fragment;
    }

    public static IntentIntegrator forSupportFragment(Fragment fragment) {
        return new IntentIntegrator(fragment);
    }

    public IntentIntegrator setDesiredBarcodeFormats(Collection<String> desiredBarcodeFormats) {
        this.desiredBarcodeFormats = desiredBarcodeFormats;
        return this;
    }

    public void initiateScan() {
        // getActivity is null if the fragment is not attached, so the scan must start while it is
        // attached.
        Intent intent = new Intent(fragment.getActivity(), CaptureActivity.class);
        intent.setAction("com.google.zxing.client.android.SCAN");
        if (desiredBarcodeFormats != null) {
            // Formats are joined with commas: DATA_MATRIX_TYPES gives "DATA_MATRIX", two formats
            // give "A,B".
            intent.putExtra("SCAN_FORMATS", TextUtils.join(",", desiredBarcodeFormats));
        }
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Null when the result is not from the scanner; a cancelled scan gives a result with null
     * contents.
     */
    public static IntentResult parseActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CODE) {
            return null;
        }
        // Any other result code, or a missing intent, counts as a cancelled scan.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            return new IntentResult(intent.getStringExtra("SCAN_RESULT"));
        }
        return new IntentResult(null);
    }
}
