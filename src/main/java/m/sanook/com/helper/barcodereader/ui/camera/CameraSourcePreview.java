/*
 * The preview starts only when two things are ready: a camera opened by start and a surface
 * announced by surfaceCreated. Each side sets its state and calls startPreview, which returns
 * until the other is present, so the preview begins on whichever comes second. stop releases the
 * camera and clears the field, letting a later start reopen it. surfaceDestroyed only halts the
 * preview and keeps the camera for when the surface returns.
 */
package m.sanook.com.helper.barcodereader.ui.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.List;

/**
 * Shows the back camera's preview in a surface that fills it, and hands each preview frame to the
 * callback given to {@link #start}.
 */
public class CameraSourcePreview extends ViewGroup implements SurfaceHolder.Callback {
    private final SurfaceView surfaceView;
    private Camera camera;
    private boolean surfaceAvailable;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The surface is this view's only child and reports its lifecycle back here through the
        // holder callback.
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView);
    }

    /** Opens the camera; throws RuntimeException when it can't be had. Does nothing while open. */
    public void start(Camera.PreviewCallback callback) {
        if (camera != null) {
            return;
        }
        // Camera.open() opens the first back-facing camera and returns null when the device has
        // none, which the check below turns into an exception.
        camera = Camera.open();
        if (camera == null) {
            throw new RuntimeException("no back camera");
        }
        // The screen is portrait and the back camera's sensor is landscape.
        camera.setDisplayOrientation(90);
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        // getSupportedFocusModes may return null, so continuous focus is set only when it is
        // listed; otherwise the camera keeps its default focus mode.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
        // setDisplayOrientation above only rotates what is drawn; the bytes passed to this
        // callback keep the sensor's orientation.
        camera.setPreviewCallback(callback);
        startPreview();
    }

    public void stop() {
        if (camera != null) {
            // The callback is cleared before release so no frame reaches it after the camera is
            // gone. Setting the field to null lets a later start open the camera again.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview() {
        // Called from both start and surfaceCreated, so it returns until both the camera and the
        // surface exist.
        if (camera == null || !surfaceAvailable) {
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        } catch (IOException e) {
            // If the surface can't be attached, the camera is released, leaving the view in its
            // stopped state so a later start can try again.
            stop();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceAvailable = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceAvailable = false;
        // The camera stays open; the next surfaceCreated sets the display again and restarts the
        // preview.
        if (camera != null) {
            camera.stopPreview();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Child coordinates are relative to this view, so the surface spans from 0,0 to this
        // view's own size. For example, bounds of 0 to 1080 by 200 to 2000 give a 1080x1800
        // surface.
        surfaceView.layout(0, 0, right - left, bottom - top);
    }
}
