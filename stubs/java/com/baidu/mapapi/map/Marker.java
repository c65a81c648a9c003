// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): an icon on the map, anchored with its
// bottom centre at its position.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private final LatLng position;
    private final BitmapDescriptor icon;
    private final boolean draggable;

    Marker(MarkerOptions options) {
        super(options.zIndex);
        position = options.position;
        icon = options.icon;
        draggable = options.draggable;
    }

    /** The same LatLng instance that was given to MarkerOptions.position. */
    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public boolean isDraggable() {
        return draggable;
    }
}
