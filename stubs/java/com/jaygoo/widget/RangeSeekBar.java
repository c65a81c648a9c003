// Stand-in for RangeSeekBar 2.x (com.jaygoo.widget), used as a single-value bar: draws a line
// and one thumb for the left value (default range 0-100). Touching or dragging moves the left
// value and reports it through OnRangeChangedListener (isFromUser true, isLeft true); setProgress
// reports with isFromUser false. The right value is only kept and reported.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public class RangeSeekBar extends View {

    private static final int ACCENT = 0xFF3F8CFF;

    private float min = 0;
    private float max = 100;
    private float leftValue = 0;
    private float rightValue = 100;
    private OnRangeChangedListener listener;

    private final float density;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setColor(0xFFD7D7D7);
        linePaint.setStrokeWidth(3 * density);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ACCENT);
        progressPaint.setStrokeWidth(3 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(2 * density, 0, density, 0x40000000);
    }

    public void setRange(float min, float max) {
        this.min = min;
        // A max that is not above min is raised to min, which leaves the range empty, and the stub
        // does not throw. The library throws IllegalArgumentException when max is not greater than
        // min.
        this.max = max > min ? max : min;
        leftValue = clamp(leftValue);
        rightValue = clamp(rightValue);
        invalidate();
    }

    public void setProgress(float leftValue, float rightValue) {
        this.leftValue = clamp(leftValue);
        this.rightValue = clamp(rightValue);
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, this.leftValue, this.rightValue, false);
        }
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private float thumbRadius() {
        return 10 * density;
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    private float valueAt(float x) {
        float len = trackEnd() - trackStart();
        if (len <= 0 || max <= min) {
            return min;
        }
        return clamp(min + (x - trackStart()) / len * (max - min));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantH = (int) (2 * thumbRadius() + 8 * density) + getPaddingTop() + getPaddingBottom();
        int wantW = (int) (200 * density);
        setMeasuredDimension(resolveSize(wantW, widthMeasureSpec), resolveSize(wantH, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float start = trackStart();
        float end = trackEnd();
        float fraction = max > min ? (leftValue - min) / (max - min) : 0;
        float x = start + (end - start) * fraction;
        canvas.drawLine(start, cy, end, cy, linePaint);
        canvas.drawLine(start, cy, x, cy, progressPaint);
        canvas.drawCircle(x, cy, thumbRadius(), thumbPaint);
        canvas.drawCircle(x, cy, thumbRadius() / 3, progressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, true);
                }
                moveTo(event.getX());
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    moveTo(event.getX());
                }
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                if (listener != null) {
                    listener.onStopTrackingTouch(this, true);
                }
                return true;
            }
            default:
                return true;
        }
    }

    /**
     * Touches always move the left value here, whatever the mode. In range mode the library moves
     * whichever thumb is touched.
     */
    private void moveTo(float x) {
        float value = valueAt(x);
        if (value == leftValue) {
            return;
        }
        leftValue = value;
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, true);
        }
    }
}
