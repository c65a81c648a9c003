// Stand-in for MPAndroidChart (com.github.mikephil.charting) 3.1.0: a limit line of an axis. The
// project only declares a field of this type.
package com.github.mikephil.charting.components;

public class LimitLine extends ComponentBase {
}
