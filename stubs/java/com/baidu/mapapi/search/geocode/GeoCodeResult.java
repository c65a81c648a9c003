// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.geocode): result of an address-to-point
// search. The stand-in GeoCoder only does reverse searches, so it never makes one.
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
    private String address = "";

    public String getAddress() {
        return address;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "GeoCodeResult: " + address;
    }
}
