/*
 * Small stand-in for the StepperIndicator of the library com.badoualy:stepper-indicator, which
 * cannot be had here (it is not on Maven Central). Written from its callers in this app: only
 * the members they use are present.
 */
package com.badoualy.stepperindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one dot per page of a ViewPager, the current page filled and the others outlined. A tap
 * reports the tapped step to the OnStepClickListeners.
 */
public class StepperIndicator extends View {

    private final List<OnStepClickListener> onStepClickListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int stepCount;
    private int currentStep;

    public StepperIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public interface OnStepClickListener {
        void onStepClicked(int step);
    }

    /**
     * Takes the step count from the pager's adapter, so the adapter must be set first, and then
     * follows the pager's page changes.
     */
    public void setViewPager(ViewPager pager) {
        stepCount = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        currentStep = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentStep = position;
                invalidate();
            }
        });
        invalidate();
    }

    public void addOnStepClickListener(OnStepClickListener listener) {
        onStepClickListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (stepCount == 0) return;
        float stepWidth = (float) getWidth() / stepCount;
        float radius = Math.min(getHeight(), stepWidth) / 4;
        // This stub draws only a dot per step; the library's indicator also draws lines joining
        // the steps and marks finished steps, so screens look different here.
        for (int i = 0; i < stepCount; i++) {
            paint.setStyle(i == currentStep ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(stepWidth * i + stepWidth / 2, getHeight() / 2f, radius, paint);
        }
    }

    /**
     * The step is the one whose equal share of the width holds the tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (stepCount == 0) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int step = Math.min(stepCount - 1, Math.max(0, (int) (event.getX() * stepCount / getWidth())));
            for (OnStepClickListener listener : onStepClickListeners) {
                listener.onStepClicked(step);
            }
            performClick();
        }
        return true;
    }
}
