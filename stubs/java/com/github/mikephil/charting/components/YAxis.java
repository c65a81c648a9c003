// Stand-in for MPAndroidChart (com.github.mikephil.charting) 3.1.0: the left or right y axis of a
// bar chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
