/*
 * Measures the device's maximum GL texture size by briefly attaching a one-pixel-high
 * GLSurfaceView to a widget, and caches the result. getMaxWidgetSize adds the view; the GL thread
 * then calls ClearRenderer.onSurfaceCreated, which reads GL_MAX_TEXTURE_SIZE and posts to the main
 * thread to remove the view, report the size to the callback and store it in shared preferences.
 * getCachedMaxWidgetSize reads that stored value back without rendering anything.
 */
package com.cyratra.androidinternal;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyratra.androidinternal.utils.Logger;
import com.cyratra.androidinternal.utils.SharedPrefUtil;

import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLHelper {
    private static final String TAG = GLHelper.class.getSimpleName();

    public static int getCachedMaxWidgetSize(final Context context) {
        return SharedPrefUtil.getCachedMaxWidgetSize(context);
    }

    /**
     * Returns before the size is known; the result arrives later through the callback on the main
     * thread.
     */
    public static void getMaxWidgetSize(final TaboolaWidget widget, final onMaxWidgetSizeRetrievedCallback callback) {
        GLSurfaceView glSurfaceView = new GLSurfaceView(widget.getContext());
        glSurfaceView.setRenderer(new ClearRenderer(widget, callback, glSurfaceView));
        glSurfaceView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        widget.addView(glSurfaceView);
    }

    interface onMaxWidgetSizeRetrievedCallback {
        void onMaxWidgetSizeRetrieved(int maxWidgetSize);
    }

    static class ClearRenderer implements GLSurfaceView.Renderer {

        TaboolaWidget mWidget;
        onMaxWidgetSizeRetrievedCallback callback;
        GLSurfaceView glView;

        public ClearRenderer(TaboolaWidget widget, onMaxWidgetSizeRetrievedCallback callback, GLSurfaceView glView) {
            this.mWidget = widget;
            this.callback = callback;
            this.glView = glView;
        }

        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            // A one-int buffer receives the single value glGetIntegerv writes for this query.
            IntBuffer buffer = IntBuffer.allocate(1);
            gl.glGetIntegerv(GL10.GL_MAX_TEXTURE_SIZE, buffer);

            int maxTextureSize = buffer.get(0);

            // After cleanUpFields has run, a repeated onSurfaceCreated ends here and does nothing
            // more.
            if (mWidget == null) {
                Logger.e(TAG, "onSurfaceCreated | mWidget is null, cannot pull max widget size.");

                cleanUpFields();

                return;
            }

            final Context context = mWidget.getContext();

            // Removing the view has to happen on the main thread, since onSurfaceCreated runs on
            // the GL thread.
            final Handler mainHandler = new Handler(context.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        mWidget.removeView(glView);

                        // Keep a margin below the reported max texture size
                        int size = maxTextureSize - 100;
                        // For example a reported 4096 gives 3996, which is both passed to the
                        // callback and cached.
                        Logger.d(TAG, "onMaxWidgetSizeRetrieved :: size " + size);
                        callback.onMaxWidgetSizeRetrieved(size);

                        SharedPrefUtil.setCachedMaxWidgetSize(context, size);

                    } catch (Exception ex) {
                        Logger.e(TAG, ex.getMessage(), ex);
                    } finally {
                        // Runs even when the callback throws, releasing the widget, callback and
                        // view references.
                        cleanUpFields();
                    }
                }
            });
        }

        private void cleanUpFields() {
            mWidget = null;
            callback = null;
            glView = null;
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
        }

        public void onDrawFrame(GL10 gl) {
            gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        }
    }
}
