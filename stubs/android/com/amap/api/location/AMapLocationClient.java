// Stand-in for the AMap location SDK's AMapLocationClient (com.amap.api:location). Reads GPS and
// network fixes from Android's LocationManager; they reach the listener on the main thread with
// city and area code of the nearest city in the app's city table.
package com.amap.api.location;

import android.app.Notification;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    private final Context context;
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (option.isOnceLocation()) {
                stopLocation();
            }
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Continuous: updates from every provider that exists. Once: the last known fix if any, else the first update. */
    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        List<String> providers = new ArrayList<>();
        for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.getAllProviders().contains(p)) {
                providers.add(p);
            }
        }
        try {
            Location last = null;
            for (String p : providers) {
                Location l = manager.getLastKnownLocation(p);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
            if (last != null) {
                final Location fix = last;
                main.post(() -> deliver(fix));
                if (option.isOnceLocation()) {
                    started = false;
                    return;
                }
            }
            for (String p : providers) {
                manager.requestLocationUpdates(p, option.getInterval(), 0, updates, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            started = false;
            AMapLocation failed = new AMapLocation("");
            failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            failed.setErrorInfo("缺少定位权限");
            main.post(() -> send(failed));
        }
    }

    public void stopLocation() {
        started = false;
        manager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** The real SDK keeps locating in the foreground with this notification; nothing to do here. */
    public void enableBackgroundLocation(int notificationId, Notification notification) {
    }

    /**
     * This method does nothing in this stub. The real SDK's call stops the background locating
     * started by enableBackgroundLocation and, when asked, removes its notification.
     */
    public void disableBackgroundLocation(boolean removeNotification) {
    }

    private void deliver(Location location) {
        AMapLocation fix = new AMapLocation(location);
        RegeocodeAddress address = new GeocodeSearch(context).getFromLocation(new RegeocodeQuery(
                new LatLonPoint(location.getLatitude(), location.getLongitude()), 1000, GeocodeSearch.AMAP));
        if (address != null) {
            fix.setCity(address.getCity());
            fix.setAdCode(address.getAdCode());
            fix.setAddress(address.getFormatAddress());
            fix.setPoiName(address.getFormatAddress());
        }
        send(fix);
    }

    private void send(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
