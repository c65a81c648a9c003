// Stand-in for MPAndroidChart (com.github.mikephil.charting) 3.1.0: one slice of a pie chart; its
// value is kept as y.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
