// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): map gesture and control settings. Kept
// only; the stand-in map draws no compass.
package com.baidu.mapapi.map;

public class UiSettings {
    private boolean compassEnabled = true;

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }
}
