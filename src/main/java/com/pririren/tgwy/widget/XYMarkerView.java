/*
 * Shows the y value of the highlighted chart entry as plain text, in a marker drawn above the
 * touched point.
 */
package com.pririren.tgwy.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.pririren.tgwy.R;

/**
 * The bubble over a tapped bar of the income/pay chart: the bar's amount.
 */
public class XYMarkerView extends MarkerView {
    private final TextView tvContent;

    public XYMarkerView(Context context) {
        super(context, R.layout.custom_marker_view);
        tvContent = findViewById(R.id.tv_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // String.valueOf on a float keeps the decimal form, so 1500 shows as 1500.0.
        tvContent.setText(String.valueOf(e.getY()));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        MPPointF offset = super.getOffset();
        // Moving left by half the width and up by the full height centres the marker on the point
        // horizontally and puts its bottom edge on the point.
        offset.x = -(getWidth() / 2f);
        offset.y = -getHeight();
        return offset;
    }
}
