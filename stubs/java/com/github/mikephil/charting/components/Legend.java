// Stand-in for MPAndroidChart (com.github.mikephil.charting) 3.1.0: the chart legend. This
// stand-in keeps its settings but draws no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
