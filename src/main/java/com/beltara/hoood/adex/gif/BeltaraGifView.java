/*
 * Shows a GIF in a view, stretching each frame over the view's size minus padding, and animates it
 * by redrawing itself. A decoder must be set with setGifDecoder before anything is drawn, and
 * nothing is drawn unless the decoder's status is STATUS_OK. play advances one frame, records the
 * time and turns on playing. While playing, each onDraw moves to the next frame once that frame's
 * delay has passed, then calls invalidate to schedule another draw. stop resets the frame index,
 * so a still frame is drawn.
 */
package com.beltara.hoood.adex.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class BeltaraGifView extends View {

    private StandardGifDecoder mGifDecoder;
    private Rect mSourceRect;
    private Rect mDestinationRect;

    private long mTime;
    private boolean mPlayFlag;
    private int mIntrinsicWidth;
    private int mIntrinsicHeight;

    public void setGifDecoder(GifDecoder decoder) {

        // The cast requires a StandardGifDecoder. The frame size is cached here because fitXY uses
        // it as the source rectangle on every draw.
        this.mGifDecoder = (StandardGifDecoder) decoder;
        this.mIntrinsicWidth = mGifDecoder.getWidth();
        this.mIntrinsicHeight = mGifDecoder.getHeight();

    }

    public BeltaraGifView(Context context) {

        super(context);
    }

    public BeltaraGifView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        if (isDecoded()) {

            canvas.save();

            fitXY();

            if (mPlayFlag) {
                Bitmap bmp;
                long now = System.currentTimeMillis();

                // For example, with mTime 1000, a delay of 100 and now 1150, 1100 < 1150, so the
                // frame advances and mTime becomes 1150.
                if (mTime + mGifDecoder.getNextDelay() < now) {
                    mTime = now;
                    mGifDecoder.advance();
                }

                bmp = mGifDecoder.getNextFrame();
                if (bmp != null) {
                    canvas.drawBitmap(bmp, mSourceRect, mDestinationRect, null);
                }
                // Asking for another draw from inside onDraw keeps the loop running, so the delay
                // check above is retried on every pass while playing.
                invalidate();
            } else {
                Bitmap bmp = mGifDecoder.getNextFrame();
                if (bmp != null) {
                    canvas.drawBitmap(bmp, mSourceRect, mDestinationRect, null);
                }
            }
            canvas.restore();
        }
    }

    /**
     * Stretches the whole frame over the view's size minus its padding.
     */
    private void fitXY() {

        // For example, a 300-pixel-wide view with 10 pixels of padding on each side gives 280.
        int dWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int dHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        mSourceRect = new Rect(0, 0, mIntrinsicWidth, mIntrinsicHeight);
        mDestinationRect = new Rect(0, 0, dWidth, dHeight);
    }

    private boolean isDecoded() {

        return mGifDecoder != null && mGifDecoder.getStatus() == GifDecoder.STATUS_OK;
    }

    public void play() {

        if (isDecoded()) {
            mPlayFlag = true;

            // Advancing before recording the time means the first timed frame is shown for its
            // full delay.
            mGifDecoder.advance();
            mTime = System.currentTimeMillis();
            invalidate();
        }
    }

    public void stop() {

        if (isDecoded()) {
            mPlayFlag = false;

            mGifDecoder.resetFrameIndex();
            invalidate();
        }
    }
}
