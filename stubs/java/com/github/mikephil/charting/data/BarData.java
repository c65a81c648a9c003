// Stand-in for MPAndroidChart (com.github.mikephil.charting) 3.1.0: the bar data sets of a bar
// chart, with the bar width (in x units) and grouping.
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {
    private float barWidth = 0.85f;

    public BarData() {
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public float getBarWidth() {
        return barWidth;
    }

    /**
     * Puts entry i of every data set side by side in group i. Group i starts at
     * fromX + i * (groupSpace + count * (barWidth + barSpace)); inside it each bar takes
     * barSpace + barWidth, after half the group space. Every entry's x is rewritten.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int setCount = mDataSets.size();
        if (setCount <= 1) {
            return;
        }
        int maxEntries = 0;
        for (BarDataSet set : mDataSets) {
            maxEntries = Math.max(maxEntries, set.getEntryCount());
        }
        float x = fromX;
        for (int i = 0; i < maxEntries; i++) {
            x += groupSpace / 2f;
            for (BarDataSet set : mDataSets) {
                x += barSpace / 2f + barWidth / 2f;
                if (i < set.getEntryCount()) {
                    set.getEntryForIndex(i).setX(x);
                }
                x += barWidth / 2f + barSpace / 2f;
            }
            x += groupSpace / 2f;
        }
    }
}
