package com.TelvaNix.SmokeEffect.customViews.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.TelvaNix.SmokeEffect.R;

/**
 * A horizontal seek bar over min..max whose highlighted segment runs from a start point to the
 * thumb, so values on both sides of the start (e.g. brightness -1..1 around 0) read naturally.
 */
public class StartPointSeekBar extends View {

    /**
     * Dragging reports every value; releasing the thumb reports the final one.
     */
    public interface OnSeekBarChangeListener {
        void onOnSeekBarValueChange(StartPointSeekBar bar, float value);

        void onStopTrackingTouch(StartPointSeekBar bar, float value);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float thumbRadius;
    private float defaultHeight;

    private double absoluteMin = 0, absoluteMax = 100, startValue = 0, value = 0;
    private OnSeekBarChangeListener listener;

    public StartPointSeekBar(Context context) {
        this(context, null);
    }

    public StartPointSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StartPointSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 8 * density;
        defaultHeight = 40 * density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(3 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        rangePaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        rangePaint.setStrokeWidth(3 * density);
        rangePaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    /**
     * Sets the range and the point the highlighted segment starts from (kept inside the range).
     * The current value is clamped to the new range.
     */
    public void setAbsoluteMinMaxValue(double min, double max, double start) {
        absoluteMin = min;
        absoluteMax = max;
        startValue = clamp(start);
        value = clamp(value);
        invalidate();
    }

    /**
     * Moves the thumb without notifying the listener.
     */
    public void setProgress(double progress) {
        value = clamp(progress);
        invalidate();
    }

    public void setThumbColor(int color) {
        thumbPaint.setColor(color);
        invalidate();
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    private double clamp(double v) {
        return Math.max(absoluteMin, Math.min(absoluteMax, v));
    }

    /**
     * The usable width is the view minus its padding and a thumb radius on each side, so the
     * thumb stays fully visible at both ends.
     */
    private float valueToX(double v) {
        float left = getPaddingLeft() + thumbRadius;
        float width = getWidth() - getPaddingRight() - thumbRadius - left;
        double span = absoluteMax - absoluteMin;
        return left + (span == 0 ? 0 : (float) ((v - absoluteMin) / span) * width);
    }

    private double xToValue(float x) {
        float left = getPaddingLeft() + thumbRadius;
        float width = getWidth() - getPaddingRight() - thumbRadius - left;
        if (width <= 0) return absoluteMin;
        return clamp(absoluteMin + (x - left) / width * (absoluteMax - absoluteMin));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) defaultHeight + getPaddingTop() + getPaddingBottom();
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(valueToX(absoluteMin), cy, valueToX(absoluteMax), cy, trackPaint);
        float thumbX = valueToX(value);
        canvas.drawLine(valueToX(startValue), cy, thumbX, cy, rangePaint);
        canvas.drawCircle(thumbX, cy, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over a horizontal drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: a tap moves the thumb like a drag
            case MotionEvent.ACTION_MOVE:
                value = xToValue(event.getX());
                invalidate();
                if (listener != null) listener.onOnSeekBarValueChange(this, (float) value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) listener.onStopTrackingTouch(this, (float) value);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
