// Stand-in for MPAndroidChart (com.github.mikephil.charting) 3.1.0: axis formatter that maps an
// x index to a label. Subclasses override getFormattedValue(float).
package com.github.mikephil.charting.formatter;

public class IndexAxisValueFormatter extends ValueFormatter {

    public IndexAxisValueFormatter() {
    }

    /** Without labels of its own it has nothing to show. */
    @Override
    public String getFormattedValue(float value) {
        return "";
    }
}
