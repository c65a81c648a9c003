// Stand-in for MPAndroidChart (com.github.mikephil.charting) 3.1.0: a pie chart view. Each entry
// is a slice sized by its share of the sum, in its data set's colour, starting at the rotation
// angle (degrees clockwise from 3 o'clock) and going clockwise. Value labels come from the data
// set's formatter (getPieLabel), with percentages when setUsePercentValues(true).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Lays the slices out in one clockwise pass from rotationAngle, each sweep being value / sum * 360
 * scaled by phaseX. The centre and radius of that pass are cached so that getHighlightByTouchPoint
 * and getMarkerPosition can replay the same angles. A highlight's x holds the entry index.
 */
public class PieChart extends Chart<PieData> {
    private boolean usePercentValues;
    private boolean rotationEnabled = true;
    private boolean drawHole = true;
    private boolean drawCenterText = true;
    private float rotationAngle = 270f;
    private final RectF oval = new RectF();

    // Geometry of the last draw, used to map touches back to slices.
    private float centerX;
    private float centerY;
    private float radius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Slice labels show each value's share of the sum in percent. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    /** Stored only; this stand-in does not rotate on touch. */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    /** With a hole the pie is drawn as a ring (hole = half the radius). */
    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public boolean isDrawCenterTextEnabled() {
        return drawCenterText;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
        invalidate();
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        if (set == null || sum <= 0f) {
            return;
        }
        float shift = dp(set.getSelectionShift());
        centerX = getWidth() / 2f;
        centerY = getHeight() / 2f;
        radius = Math.max(0f, Math.min(getWidth(), getHeight()) / 2f - shift - dp(4));
        Highlight h = valuesToHighlight() ? getHighlighted()[0] : null;

        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getValue() / sum * 360f * getPhaseX();
            float dx = 0f;
            float dy = 0f;
            if (h != null && (int) h.getX() == i) {
                double mid = Math.toRadians(angle + sweep / 2f);
                dx = (float) Math.cos(mid) * shift;
                dy = (float) Math.sin(mid) * shift;
            }
            oval.set(centerX - radius + dx, centerY - radius + dy, centerX + radius + dx, centerY + radius + dy);
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
        // Only the white hole at half the radius is drawn; MPAndroidChart by default also draws a
        // translucent circle just outside the hole, which this stub leaves out.
        if (drawHole) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(centerX, centerY, radius / 2f, paint);
        }

        if (!set.isDrawValuesEnabled()) {
            return;
        }
        paint.setColor(set.getValueTextColor());
        paint.setTextSize(dp(set.getValueTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        float labelRadius = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                ? radius + dp(10) : drawHole ? radius * 0.75f : radius * 0.6f;
        angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = e.getValue() / sum * 360f * getPhaseX();
            double mid = Math.toRadians(angle + sweep / 2f);
            float value = usePercentValues ? e.getValue() / sum * 100f : e.getValue();
            String text = set.getValueFormatter().getPieLabel(value, e);
            if (text != null && text.length() > 0 && sweep > 0f) {
                float x = centerX + (float) Math.cos(mid) * labelRadius;
                float y = centerY + (float) Math.sin(mid) * labelRadius - (paint.ascent() + paint.descent()) / 2f;
                canvas.drawText(text, x, y, paint);
            }
            angle += sweep;
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        PieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        float dx = x - centerX;
        float dy = y - centerY;
        if (set == null || sum <= 0f || Math.sqrt(dx * dx + dy * dy) > radius) {
            return null;
        }
        float touchAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float rel = ((touchAngle - rotationAngle) % 360f + 360f) % 360f;
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getValue() / sum * 360f * getPhaseX();
            if (rel >= start && rel < start + sweep) {
                return new Highlight(i, set.getEntryForIndex(i).getValue(), 0);
            }
            start += sweep;
        }
        return null;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        PieDataSet set = mData.getDataSet();
        int index = (int) h.getX();
        return set == null || index < 0 || index >= set.getEntryCount() ? null : set.getEntryForIndex(index);
    }

    @Override
    protected float[] getMarkerPosition(Highlight h, Entry e) {
        PieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        float angle = rotationAngle;
        int index = (int) h.getX();
        for (int i = 0; i < index; i++) {
            angle += set.getEntryForIndex(i).getValue() / sum * 360f * getPhaseX();
        }
        angle += set.getEntryForIndex(index).getValue() / sum * 360f * getPhaseX() / 2f;
        double mid = Math.toRadians(angle);
        return new float[]{centerX + (float) Math.cos(mid) * radius * 0.75f,
                centerY + (float) Math.sin(mid) * radius * 0.75f};
    }
}
