// Stand-in for the Baidu Location SDK (com.baidu.location): one location result. Coordinates are
// those Android reports (no bd09ll conversion). Address fields are "" when no address is known.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

public class BDLocation {
    /** Fix from GPS. */
    public static final int TypeGpsLocation = 61;
    /** Fix from the network provider. */
    public static final int TypeNetWorkLocation = 161;
    /** No fix could be made. */
    public static final int TypeServerError = 167;

    int locType = TypeServerError;
    double latitude;
    double longitude;
    float radius;
    String addrStr = "";
    String street = "";
    final List<Poi> poiList = new ArrayList<>();

    BDLocation() {
    }

    /** TypeGpsLocation or TypeNetWorkLocation for a fix, TypeServerError when there is none. */
    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    /** The full address line. */
    public String getAddrStr() {
        return addrStr;
    }

    /** The street name, or the full address line when the address has no street. */
    public String getStreet() {
        return street;
    }

    /** Named places at the point; empty when none. */
    public List<Poi> getPoiList() {
        return poiList;
    }

    @Override
    public String toString() {
        return "BDLocation type " + locType + " (" + latitude + ", " + longitude + ") " + addrStr;
    }
}
