/*
 * Shows a barcode-scanning screen built on the ZXing embedded CaptureManager, which reads its
 * settings from the launching intent and starts decoding right away. Each lifecycle, state-saving
 * and permission callback is forwarded to the same capture instance, so it must be created in
 * onCreate before any of them run. Key presses go to the scanner view first and fall back to the
 * default handling.
 */
package m.sanook.com.viewPresenter.scanQRCodeLuckyDrawPage

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import com.journeyapps.barcodescanner.CaptureManager
import m.sanook.com.databinding.ScanQecodeLuckydrawBinding

open class ScanQRCodeLuckyDrawActivity : Activity() {
    private var capture: CaptureManager? = null

    private lateinit var binding: ScanQecodeLuckydrawBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScanQecodeLuckydrawBinding.inflate(layoutInflater)
        setContentView(binding.root)
        capture = CaptureManager(this, binding.zxingBarcodeScanner)
        capture?.initializeFromIntent(intent, savedInstanceState)
        capture?.decode()
        binding.leftImageView.setOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        capture!!.onResume()
    }

    override fun onPause() {
        super.onPause()
        capture!!.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        capture!!.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        capture!!.onSaveInstanceState(outState)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        capture!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The scanner view's handling wins, and when it returns false the activity's normal key
        // processing runs.
        return binding.zxingBarcodeScanner.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }
}
