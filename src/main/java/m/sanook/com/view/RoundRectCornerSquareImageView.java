/*
 * Reads a corner radius from the RoundRectCornerImageView styleable. On each draw, it clips the
 * canvas to a rounded rectangle the size of the view and then lets the image draw inside that
 * clip. The path and rect fields are reused on every draw.
 */
package m.sanook.com.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import m.sanook.com.R;

/**
 * Square image view clipped to rounded corners; the corner radius comes from the radius attr.
 */
public class RoundRectCornerSquareImageView extends SquareImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private float radius;

    public RoundRectCornerSquareImageView(Context context) {
        // Built from code there are no attributes, so radius stays 0 and the corners are square.
        super(context);
    }

    public RoundRectCornerSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRadius(attrs);
    }

    public RoundRectCornerSquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRadius(attrs);
    }

    private void initRadius(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RoundRectCornerImageView);
        radius = a.getDimension(R.styleable.RoundRectCornerImageView_radius, 0f);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        // reset clears the previous draw's shape; otherwise the rounded rectangles would pile up
        // in the same path.
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
