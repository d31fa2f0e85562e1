/*
 * A ScaleGestureDetector drives the pinch zoom. Its listener keeps scale and one shared Matrix in
 * step, and onTouchEvent feeds every touch to the detector.
 */
package com.renteno.app.views;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * ImageView that zooms with a pinch, between the size it was laid out at and four times that.
 */
public class ScaleImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    /**
     * Zoom relative to the matrix the first pinch started from, kept between 1 and MAX_SCALE.
     */
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The first pinch starts from the matrix of the current scale type, so the image
                // does not jump.
                if (getScaleType() != ScaleType.MATRIX) {
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                // Clamps the product. For example, at 3.5 a pinch factor of 1.5 gives 5.25, which
                // is held at 4.
                float newScale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), MAX_SCALE));
                // The ratio applied on top of the matrix: about 1.14 (4 / 3.5) in that case, and 1
                // when the zoom is already at a limit, so the image stops instead of overshooting.
                float factor = newScale / scale;
                scale = newScale;
                // Scaling about the focus keeps the point between the fingers in place.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Returns true for every event without calling super, so the view consumes all touches and
        // its own click handling never runs.
        return true;
    }
}
