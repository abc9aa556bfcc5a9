/*
 * Runs the camera lifecycle around a single decode loop. onCreate builds the screen, wires the
 * back icon and asks for the camera permission; a grant starts the preview, and a refusal shows a
 * failure toast and finishes. onResume reopens the camera whenever the permission is already held,
 * and onPause releases it. Each preview frame reaches onPreviewFrame, where the shared reader
 * decodes it. Success stops the preview before the result is set.
 */
package m.sanook.com.helper.barcodereader;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import m.sanook.com.R;
import m.sanook.com.activity.BaseActivity;
import m.sanook.com.databinding.BarcodeCaptureBinding;
import m.sanook.com.helper.permission.IPermissionsResult;
import m.sanook.com.helper.permission.PermissionUtils;

/**
 * QR code scanner screen opened from the home app bar: each camera preview frame is read for a QR
 * code, and the first code found is returned as IntentIntegrator reads a scan ("SCAN_RESULT"); a
 * frame without one leaves the screen scanning. The back icon closes it with no result.
 */
public class BarcodeCaptureActivity extends BaseActivity implements Camera.PreviewCallback {
    private BarcodeCaptureBinding binding;
    /**
     * Kept in a field so every frame reuses the same reader instead of building one per call.
     */
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BarcodeCaptureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The shared header shows a text title on this screen, so its image title and right button
        // are hidden.
        binding.titleTextView.setText(R.string.barcode_header);
        binding.titleTextView.setVisibility(View.VISIBLE);
        binding.titleImageView.setVisibility(View.GONE);
        binding.rightButton.setVisibility(View.GONE);
        binding.leftImageView.setOnClickListener(v -> finish());
        // When the permission is already held, both this grant path and onResume may call
        // startCamera. CameraSourcePreview.start returns early while a camera is open, so the
        // camera is opened only once.
        PermissionUtils.Companion.get().requestPermission(this, new String[]{Manifest.permission.CAMERA},
                new IPermissionsResult() {
                    @Override
                    public void passPermissions() {
                        startCamera();
                    }

                    @Override
                    public void forbidPermissions() {
                        failed();
                    }
                }, "", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume because onPause releases the camera; without this, returning
        // from the background would not reopen it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing the camera here frees it while the screen is in the background, and stops
        // frames from arriving after the screen leaves the front.
        binding.preview.stop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system's answer to the PermissionUtils instance that made the request in
        // onCreate.
        PermissionUtils.Companion.get().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private void startCamera() {
        // start throws RuntimeException when no camera can be opened. That failure is routed to
        // the same toast-and-finish path as a refused permission.
        try {
            binding.preview.start(this);
        } catch (RuntimeException e) {
            failed();
        }
    }

    private void failed() {
        Toast.makeText(this, R.string.barcode_failure, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The first width*height bytes of a preview frame are its luminance plane. Cropping from
        // 0,0 at full size reads the whole frame; for example, 640x480 uses 307200 bytes. false
        // leaves it unmirrored.
        PlanarYUVLuminanceSource frame = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        // NotFoundException is a subtype of ReaderException, so it must be caught first. A frame
        // with no code stays silent, while other read failures show barcode_error.
        try {
            // HybridBinarizer turns luminance into black and white before QRCodeReader searches
            // it. decode throws unless a QR code is both found and read.
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(frame)));
            // Stopping first clears the preview callback, so no later frame can produce a second
            // result or a second finish.
            binding.preview.stop();
            Toast.makeText(this, R.string.barcode_success, Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", result.getText()));
            finish();
        } catch (NotFoundException e) {
            // No code in this frame: the next frame is read.
        } catch (ReaderException e) {
            // A code was seen but could not be read.
            binding.graphicOverlay.setText(R.string.barcode_error);
        }
    }
}
