// Stand-in for MPAndroidChart (com.github.mikephil.charting) 3.1.0: base of the chart views. It
// keeps the data it is given, draws it (through the subclass) in onDraw, selects a value on tap
// and draws the marker there, and runs the x/y grow-in animations.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Holds one data object plus a selection and leaves all geometry to the subclass through four
 * abstract hooks. onDraw calls drawData, then the description, then for each highlight
 * getEntryForHighlight and getMarkerPosition before drawing the marker. A tap that stays within
 * the touch slop goes through getHighlightByTouchPoint into highlightValues, and hitting the
 * selected value again clears it. The animators only move phaseX or phaseY from 0 to 1 and
 * invalidate, so subclasses must scale what they draw by these phases.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T mData;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final ValueFormatter defaultFormatter = new ValueFormatter() {
    };
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private String noDataText = "No chart data available.";
    private IMarker marker;
    private Highlight[] highlighted;
    private float phaseX = 1f;
    private float phaseY = 1f;
    private ValueAnimator animatorX;
    private ValueAnimator animatorY;
    private float downX;
    private float downY;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Keeps the data (no copy) and clears the selection. */
    public void setData(T data) {
        mData = data;
        highlighted = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Text drawn while there is no data (or no entries). */
    public void setNoDataText(String text) {
        noDataText = text;
    }

    public String getNoDataText() {
        return noDataText;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
        if (marker instanceof MarkerView) {
            ((MarkerView) marker).setChartView(this);
        }
    }

    public IMarker getMarker() {
        return marker;
    }

    /** Selects the given values; null or an empty array clears the selection. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return highlighted;
    }

    public boolean valuesToHighlight() {
        return highlighted != null && highlighted.length > 0 && highlighted[0] != null;
    }

    public void animateX(int durationMillis, Easing.EasingFunction easing) {
        if (animatorX != null) {
            animatorX.cancel();
        }
        animatorX = animate(durationMillis, easing, true);
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        if (animatorY != null) {
            animatorY.cancel();
        }
        animatorY = animate(durationMillis, easing, false);
    }

    /** 0..1 share of the entries (bars) or of the sweep (pie) drawn so far. */
    public float getPhaseX() {
        return phaseX;
    }

    /** 0..1 share of the bar heights drawn so far. */
    public float getPhaseY() {
        return phaseY;
    }

    private ValueAnimator animate(int durationMillis, Easing.EasingFunction easing, final boolean xAxis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                if (xAxis) {
                    phaseX = value;
                } else {
                    phaseY = value;
                }
                invalidate();
            }
        });
        if (xAxis) {
            phaseX = 0f;
        } else {
            phaseY = 0f;
        }
        animator.start();
        return animator;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animatorX != null) {
            animatorX.end();
        }
        if (animatorY != null) {
            animatorY.end();
        }
    }

    protected boolean isEmpty() {
        return mData == null || mData.getEntryCount() == 0;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            if (noDataText != null && noDataText.length() > 0) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.rgb(247, 189, 51));
                paint.setTextSize(dp(12));
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }
        // Only the data, the description and markers are drawn; this stub never draws the legend,
        // unlike MPAndroidChart's charts, which render it in their draw pass.
        drawData(canvas);
        drawDescription(canvas);
        if (marker != null && valuesToHighlight()) {
            for (Highlight h : highlighted) {
                Entry e = getEntryForHighlight(h);
                float[] pos = e == null ? null : getMarkerPosition(h, e);
                if (pos != null) {
                    marker.refreshContent(e, h);
                    marker.draw(canvas, pos[0], pos[1]);
                }
            }
        }
    }

    private void drawDescription(Canvas canvas) {
        String text = description.getText();
        if (!description.isEnabled() || text == null || text.length() == 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(description.getTextColor());
        paint.setTextSize(dp(description.getTextSize()));
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(text, getWidth() - dp(5), getHeight() - dp(5), paint);
    }

    /** A tap selects the value under it; tapping it again, or outside the data, clears it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches only drive tap selection here; unlike MPAndroidChart, this stub has no dragging,
        // zooming or rotating by touch.
        if (isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    if (h == null || (valuesToHighlight() && h.equalTo(highlighted[0]))) {
                        highlightValues(null);
                    } else {
                        highlightValues(new Highlight[]{h});
                    }
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Draws the data; called only when there are entries. */
    protected abstract void drawData(Canvas canvas);

    /** The value under a touch point, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** The entry a highlight refers to, or null. */
    protected abstract Entry getEntryForHighlight(Highlight h);

    /** Where the marker for a highlight is drawn, or null. */
    protected abstract float[] getMarkerPosition(Highlight h, Entry e);
}
