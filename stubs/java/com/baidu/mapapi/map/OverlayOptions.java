// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): a description of something to put on
// the map with BaiduMap.addOverlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    /** Builds the overlay this describes. */
    abstract Overlay newOverlay();
}
