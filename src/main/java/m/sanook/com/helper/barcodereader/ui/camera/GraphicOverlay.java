package m.sanook.com.helper.barcodereader.ui.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Layer drawn over the camera preview: a square frame in its middle to hold the code in, and the
 * scanner's hint as its text.
 */
public class GraphicOverlay extends TextView {
    private final Paint framePaint = new Paint();

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        // This is 3 dp wide at any screen density.
        framePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The frame's side is 70% of the shorter edge, so it stays square. For example, a
        // 1080x1920 view gets a 756-pixel frame centred in it.
        float half = Math.min(getWidth(), getHeight()) * 0.35f;
        canvas.drawRect(getWidth() / 2f - half, getHeight() / 2f - half, getWidth() / 2f + half,
                getHeight() / 2f + half, framePaint);
        // The frame is drawn first, so the hint text lies over it.
        super.onDraw(canvas);
    }
}
