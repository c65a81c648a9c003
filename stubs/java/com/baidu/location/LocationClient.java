// Stand-in for the Baidu Location SDK (com.baidu.location): the location client. start() and
// requestLocation() each post one result to the main looper: the last location Android's
// LocationManager knows (GPS, when the option opens GPS, then network), with the address that
// android.location.Geocoder gives for it. Without a known location the result has loc type
// TypeServerError and 0/0 coordinates.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = locate();
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public boolean isStarted() {
        return started;
    }

    /** Starts the client and reports one result. Does nothing when already started. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        mainHandler.post(report);
    }

    /** Stops the client; results not yet delivered are dropped. */
    public void stop() {
        started = false;
        mainHandler.removeCallbacks(report);
    }

    /** Reports one more result; ignored while the client is stopped. */
    public void requestLocation() {
        if (started) {
            mainHandler.post(report);
        }
    }

    private BDLocation locate() {
        BDLocation result = new BDLocation();
        Location fix = null;
        String provider = null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            String[] providers = option.openGps
                    ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                    : new String[]{LocationManager.NETWORK_PROVIDER};
            for (String p : providers) {
                try {
                    fix = manager.getLastKnownLocation(p);
                } catch (RuntimeException e) {
                    // No permission or no such provider.
                    fix = null;
                }
                if (fix != null) {
                    provider = p;
                    break;
                }
            }
        }
        if (fix == null) {
            return result;
        }
        result.locType = LocationManager.GPS_PROVIDER.equals(provider)
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        result.latitude = fix.getLatitude();
        result.longitude = fix.getLongitude();
        result.radius = fix.getAccuracy();
        if (option.isNeedAddress) {
            fillAddress(result);
        }
        return result;
    }

    private void fillAddress(BDLocation result) {
        Address a = null;
        try {
            List<Address> list = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(result.latitude, result.longitude, 1);
            if (list != null && !list.isEmpty()) {
                a = list.get(0);
            }
        } catch (Exception e) {
            // No geocoder backend or no network: no address.
            a = null;
        }
        if (a == null) {
            return;
        }
        String line = a.getMaxAddressLineIndex() >= 0 && a.getAddressLine(0) != null ? a.getAddressLine(0) : "";
        result.addrStr = line;
        result.street = a.getThoroughfare() != null ? a.getThoroughfare() : line;
        String feature = a.getFeatureName();
        if (feature != null && feature.length() > 0 && !feature.equals(a.getThoroughfare())
                && !feature.equals(a.getSubThoroughfare()) && !feature.equals(line)) {
            result.poiList.add(new Poi(feature));
        }
    }
}
