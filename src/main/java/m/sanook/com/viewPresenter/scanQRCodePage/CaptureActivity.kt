/*
 * Hosts a barcode scanning screen built on the journeyapps CaptureManager, which reads its options
 * from the launching intent and runs a decode on the scanner view. Every lifecycle, state-saving
 * and permission callback is forwarded to that manager, so the camera opens, pauses and closes
 * along with the activity.
 */
package m.sanook.com.viewPresenter.scanQRCodePage

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import m.sanook.com.databinding.ZxingCaptureBinding

class CaptureActivity : Activity() {

    private lateinit var binding: ZxingCaptureBinding
    private lateinit var capture: CaptureManager
    private lateinit var barcodeScannerView: DecoratedBarcodeView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ZxingCaptureBinding.inflate(layoutInflater)

        setContentView(binding.root)

        barcodeScannerView = binding.zxingBarcodeScanner

        // The manager is created only after the layout is set, because it needs the inflated
        // scanner view, and it must exist before onResume, which uses it.
        capture = CaptureManager(this, barcodeScannerView)
        capture.initializeFromIntent(intent, savedInstanceState)
        // Starts a single scan; this class does not handle the decoded result itself.
        capture.decode()

        binding.leftImageView.setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        capture.onResume()
    }

    override fun onPause() {
        super.onPause()
        capture.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        capture.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        capture.onSaveInstanceState(outState)
    }

    /**
     * Permission results go only to the manager, which uses them for its camera request; super is
     * not called here.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The scanner view gets each key first, and the activity's default handling runs only if
        // the view returns false.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }
}
