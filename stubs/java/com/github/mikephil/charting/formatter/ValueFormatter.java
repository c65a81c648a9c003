// Stand-in for MPAndroidChart (com.github.mikephil.charting) 3.1.0: turns values into the text the
// charts draw (axis labels, bar values, pie slice labels).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;

public abstract class ValueFormatter {

    /** Base case every other method falls back to. */
    public String getFormattedValue(float value) {
        return new DecimalFormat("0.##").format(value);
    }

    /** Label of an axis at the given value. */
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    /** Label drawn inside a pie slice; value is the percentage when the chart uses percents. */
    public String getPieLabel(float value, PieEntry pieEntry) {
        return getFormattedValue(value);
    }
}
