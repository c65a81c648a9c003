// Stand-in for MPAndroidChart (com.github.mikephil.charting) 3.1.0: a marker built from a layout.
// Subclasses fill their views in refreshContent and call super.refreshContent, which measures and
// lays the view out; the chart then draws it at the selected value.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Inflates its layout into itself and measures it at its natural size, both when it is built and
 * on each refreshContent. draw then moves the canvas to the point plus an offset, which
 * getOffsetForDrawingAtPoint shifts back inside the chart's bounds.
 */
public class MarkerView extends RelativeLayout implements IMarker {
    private final MPPointF offset = new MPPointF();
    private final MPPointF drawingOffset = new MPPointF();
    private Chart<?> chartView;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(layoutResource, this);
        measureAndLayout();
    }

    /** The chart the marker is drawn on; used to keep the marker inside it. */
    public void setChartView(Chart<?> chart) {
        chartView = chart;
    }

    public Chart<?> getChartView() {
        return chartView;
    }

    public void setOffset(float offsetX, float offsetY) {
        offset.x = offsetX;
        offset.y = offsetY;
    }

    @Override
    public MPPointF getOffset() {
        return offset;
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF o = getOffset();
        drawingOffset.x = o.x;
        drawingOffset.y = o.y;
        if (chartView != null) {
            float w = getWidth();
            float h = getHeight();
            if (posX + drawingOffset.x < 0) {
                drawingOffset.x = -posX;
            } else if (posX + w + drawingOffset.x > chartView.getWidth()) {
                drawingOffset.x = chartView.getWidth() - posX - w;
            }
            if (posY + drawingOffset.y < 0) {
                drawingOffset.y = -posY;
            } else if (posY + h + drawingOffset.y > chartView.getHeight()) {
                drawingOffset.y = chartView.getHeight() - posY - h;
            }
        }
        return drawingOffset;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        measureAndLayout();
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF o = getOffsetForDrawingAtPoint(posX, posY);
        int saveId = canvas.save();
        canvas.translate(posX + o.x, posY + o.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

    private void measureAndLayout() {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(spec, spec);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
