// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): something shown on the map.
package com.baidu.mapapi.map;

public abstract class Overlay {
    final int zIndex;

    Overlay(int zIndex) {
        this.zIndex = zIndex;
    }

    public int getZIndex() {
        return zIndex;
    }
}
