// Stand-in for MPAndroidChart (com.github.mikephil.charting) 3.1.0: a bar chart view. It draws
// one bar per entry (x = bar centre, width = BarData's bar width in x units) in its data set's
// colour, against a y range that starts at the left axis minimum (or 0) and ends at a round step
// above the highest value; labels come from the axes' formatters.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class BarChart extends Chart<BarData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawGridBackground;
    private boolean drawBarShadow;
    private boolean highlightFullBar;
    private boolean drawBorders;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;

    // Geometry of the last draw, used to map touches back to values.
    private final RectF content = new RectF();
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBar = enabled;
    }

    public boolean isHighlightFullBarEnabled() {
        return highlightFullBar;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float barWidth = mData.getBarWidth();
        List<BarDataSet> sets = mData.getDataSets();

        // Data ranges.
        float dataXMin = Float.MAX_VALUE;
        float dataXMax = -Float.MAX_VALUE;
        float dataYMin = Float.MAX_VALUE;
        float dataYMax = -Float.MAX_VALUE;
        for (BarDataSet set : sets) {
            for (BarEntry e : set.getValues()) {
                // Half a bar width is added at each end, so the edge bars always fit. In the
                // library that only happens after setFitBars(true); otherwise the outer bars are
                // cut in half.
                dataXMin = Math.min(dataXMin, e.getX() - barWidth / 2f);
                dataXMax = Math.max(dataXMax, e.getX() + barWidth / 2f);
                dataYMin = Math.min(dataYMin, e.getY());
                dataYMax = Math.max(dataYMax, e.getY());
            }
        }
        xMin = dataXMin;
        xMax = dataXMax > dataXMin ? dataXMax : dataXMin + 1f;
        // Without a custom minimum, the range here always reaches down to 0. The library instead
        // starts the axis a percentage (spaceBottom) below the lowest value, so positive bars
        // there need setAxisMinimum(0) to start from zero.
        yMin = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : Math.min(0f, dataYMin);
        float high = Math.max(dataYMax, yMin);
        int steps = Math.max(1, axisLeft.getLabelCount() - 1);
        float step = niceStep(high > yMin ? (high - yMin) / steps : 1f);
        int stepCount = Math.max(1, (int) Math.ceil((high - yMin) / step - 1e-4));
        // The top is rounded up to a whole step with no extra room above it. By default the
        // library adds 10% of the range above the highest value (spaceTop).
        yMax = yMin + stepCount * step;

        // Layout.
        paint.setTextSize(dp(axisLeft.getTextSize()));
        float textHeight = paint.getFontSpacing();
        float pad = dp(8);
        float left = pad;
        float right = getWidth() - pad;
        float top = pad;
        float bottom = getHeight() - pad;
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            left += maxLabelWidth(axisLeft, step, stepCount) + dp(4);
        }
        if (axisRight.isEnabled() && axisRight.isDrawLabelsEnabled()) {
            right -= maxLabelWidth(axisRight, step, stepCount) + dp(4);
        }
        boolean xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        if (xLabels && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            bottom -= textHeight + dp(4);
        } else if (xLabels) {
            top += textHeight + dp(4);
        }
        content.set(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));

        paint.setPathEffect(null);
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }

        // Horizontal grid lines and y labels, one pass per y axis.
        drawYAxis(canvas, axisLeft, true, step, stepCount);
        drawYAxis(canvas, axisRight, false, step, stepCount);

        // Bars.
        Highlight h = valuesToHighlight() ? getHighlighted()[0] : null;
        float baseY = py(Math.max(yMin, Math.min(0f, yMax)));
        for (int s = 0; s < sets.size(); s++) {
            BarDataSet set = sets.get(s);
            int count = (int) Math.ceil(set.getEntryCount() * getPhaseX());
            for (int i = 0; i < count && i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float l = px(e.getX() - barWidth / 2f);
                float r = px(e.getX() + barWidth / 2f);
                if (drawBarShadow) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(l, content.top, r, content.bottom, paint);
                }
                float topY = py(yMin + (e.getY() - yMin) * getPhaseY());
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawRect(l, Math.min(topY, baseY), r, Math.max(topY, baseY), paint);
                if (h != null && h.getDataSetIndex() == s && h.getX() == e.getX()) {
                    paint.setColor(Color.argb(set.getHighLightAlpha(), 0, 0, 0));
                    canvas.drawRect(l, Math.min(topY, baseY), r, Math.max(topY, baseY), paint);
                }
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(set.getValueTextColor());
                    paint.setTextSize(dp(set.getValueTextSize()));
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY()),
                            (l + r) / 2f, topY - dp(4), paint);
                }
            }
        }

        // X axis: grid lines, axis line and labels at whole x values.
        ValueFormatter xFormatter = xAxis.getValueFormatter() != null ? xAxis.getValueFormatter() : defaultFormatter;
        paint.setTextSize(dp(xAxis.getTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        float lastRight = -Float.MAX_VALUE;
        // Every whole x value in range gets a label unless it would overlap the previous one. The
        // library spaces its labels by the axis label count and granularity instead.
        for (int x = (int) Math.ceil(xMin); x <= Math.floor(xMax); x++) {
            float cx = px(x);
            if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(1));
                paint.setColor(Color.rgb(160, 160, 160));
                paint.setPathEffect(xAxis.getGridDashPathEffect());
                canvas.drawLine(cx, content.top, cx, content.bottom, paint);
                paint.setPathEffect(null);
            }
            if (!xLabels) {
                continue;
            }
            String label = xFormatter.getAxisLabel(x, xAxis);
            if (label == null || label.length() == 0) {
                continue;
            }
            float w = paint.measureText(label);
            if (cx - w / 2f < lastRight) {
                continue; // would overlap the previous label
            }
            lastRight = cx + w / 2f + dp(2);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                    ? content.bottom + dp(4) - paint.ascent()
                    : content.top - dp(4) - paint.descent();
            canvas.drawText(label, cx, y, paint);
        }
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(Color.GRAY);
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
        }
        paint.setStyle(Paint.Style.FILL);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean isLeft, float step, int stepCount) {
        if (!axis.isEnabled()) {
            return;
        }
        ValueFormatter formatter = axis.getValueFormatter() != null ? axis.getValueFormatter() : defaultFormatter;
        paint.setTextSize(dp(axis.getTextSize()));
        paint.setTextAlign(isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (int i = 0; i <= stepCount; i++) {
            float value = yMin + i * step;
            float y = py(value);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(1));
                paint.setColor(Color.rgb(200, 200, 200));
                paint.setPathEffect(axis.getGridDashPathEffect());
                canvas.drawLine(content.left, y, content.right, y, paint);
                paint.setPathEffect(null);
            }
            if (axis.isDrawLabelsEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(axis.getTextColor());
                float x = isLeft ? content.left - dp(4) : content.right + dp(4);
                canvas.drawText(formatter.getAxisLabel(value, axis), x, y - (paint.ascent() + paint.descent()) / 2f, paint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(Color.GRAY);
            float x = isLeft ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
    }

    private float maxLabelWidth(YAxis axis, float step, int stepCount) {
        ValueFormatter formatter = axis.getValueFormatter() != null ? axis.getValueFormatter() : defaultFormatter;
        paint.setTextSize(dp(axis.getTextSize()));
        float max = 0f;
        for (int i = 0; i <= stepCount; i++) {
            max = Math.max(max, paint.measureText(formatter.getAxisLabel(yMin + i * step, axis)));
        }
        return max;
    }

    /** 1, 2 or 5 times a power of ten, at least the raw step. */
    private static float niceStep(float raw) {
        if (raw <= 0 || Float.isNaN(raw) || Float.isInfinite(raw)) {
            return 1f;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double fraction = raw / magnitude;
        double nice = fraction <= 1 ? 1 : fraction <= 2 ? 2 : fraction <= 5 ? 5 : 10;
        return (float) (nice * magnitude);
    }

    private float px(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float py(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (content.width() <= 0 || x < content.left || x > content.right) {
            return null;
        }
        float value = xMin + (x - content.left) / content.width() * (xMax - xMin);
        float half = mData.getBarWidth() / 2f;
        List<BarDataSet> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            for (BarEntry e : sets.get(s).getValues()) {
                if (Math.abs(e.getX() - value) <= half) {
                    return new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return null;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        BarDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        return set == null ? null : set.getEntryForXValue(h.getX());
    }

    @Override
    protected float[] getMarkerPosition(Highlight h, Entry e) {
        return new float[]{px(e.getX()), py(yMin + (e.getY() - yMin) * getPhaseY())};
    }
}
