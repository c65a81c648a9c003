// Stand-in for MPAndroidChart (com.github.mikephil.charting) 3.1.0: the view a chart draws at a
// selected value.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public interface IMarker {

    /** Offset of the marker's top-left corner from the point it marks. */
    MPPointF getOffset();

    /** The offset to use for drawing at (posX, posY); may keep the marker inside the chart. */
    MPPointF getOffsetForDrawingAtPoint(float posX, float posY);

    /** Called with the selected entry before every draw. */
    void refreshContent(Entry e, Highlight highlight);

    /** Draws the marker for the point (posX, posY). */
    void draw(Canvas canvas, float posX, float posY);
}
