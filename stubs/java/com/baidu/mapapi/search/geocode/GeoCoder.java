// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.geocode): address search. A reverse
// search asks android.location.Geocoder for the point and answers on the main thread through the
// listener; with no address found the result's strings are empty.
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;
import java.util.Locale;

public class GeoCoder {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Starts the search; false when the option has no location or the coder is destroyed. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) {
            return false;
        }
        final LatLng point = option.location;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                listener.onGetReverseGeoCodeResult(lookUp(point));
            }
        });
        return true;
    }

    /** No further results are delivered. */
    public void destroy() {
        destroyed = true;
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    private static ReverseGeoCodeResult lookUp(LatLng point) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        Context context = applicationContext();
        if (context == null) {
            return result;
        }
        Address a = null;
        try {
            List<Address> list = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(point.latitude, point.longitude, 1);
            if (list != null && !list.isEmpty()) {
                a = list.get(0);
            }
        } catch (Exception e) {
            // No geocoder backend, no network or a point out of range: no address.
            a = null;
        }
        if (a == null) {
            return result;
        }
        result.address = a.getMaxAddressLineIndex() >= 0 && a.getAddressLine(0) != null ? a.getAddressLine(0) : "";
        result.addressDetail.province = orEmpty(a.getAdminArea());
        result.addressDetail.city = orEmpty(a.getLocality());
        result.addressDetail.district = orEmpty(a.getSubLocality());
        result.addressDetail.street = orEmpty(a.getThoroughfare());
        result.addressDetail.streetNumber = orEmpty(a.getSubThoroughfare());
        String feature = a.getFeatureName();
        if (feature != null && feature.length() > 0 && !feature.equals(a.getThoroughfare())
                && !feature.equals(a.getSubThoroughfare()) && !feature.equals(result.address)) {
            PoiInfo poi = new PoiInfo();
            poi.name = feature;
            poi.address = result.address;
            poi.postCode = orEmpty(a.getPostalCode());
            result.poiList.add(poi);
        }
        return result;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /** newInstance takes no Context, so the running application is looked up. */
    private static Context applicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
