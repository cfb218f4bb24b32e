/*
 * Runs AMap location requests and keeps the most recent successful fix in a process-wide
 * singleton. Both start methods route every fix through keep, which stores it only when it is
 * non-null and reports success. getCurrentLocation therefore holds the last good fix, or null
 * before any, even after later fixes fail. A single request frees its client after the callback,
 * while a continuous request returns its client, which the caller keeps and passes to
 * stopContinueLocation.
 */
package com.branedex.common.amap;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/** Starts and stops location and keeps the last good fix. */
public class LocationHelper {

    /**
     * Milliseconds between fixes in continuous mode, so 5000 gives one fix every 5 seconds.
     */
    private static final long INTERVAL = 5000;
    private static final LocationHelper INSTANCE = new LocationHelper();

    private AMapLocation mCurrentLocation;

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    public AMapLocation getCurrentLocation() {
        return mCurrentLocation;
    }

    public void setCurrentLocation(AMapLocation location) {
        keep(location);
    }

    /** One fix (option null: once); the client is then freed. */
    public void startSingleLocation(Context context, AMapLocationClientOption option, AMapLocationListener listener) {
        AMapLocationClient client = new AMapLocationClient(context);
        client.setLocationOption(option != null ? option : new AMapLocationClientOption().setOnceLocation(true));
        client.setLocationListener(location -> {
            keep(location);
            // The client is destroyed before the listener runs, so the listener must not touch it;
            // failed fixes still reach the listener.
            client.onDestroy();
            listener.onLocationChanged(location);
        });
        client.startLocation();
    }

    /**
     * A passed client is reused and gets its option and listener replaced, so passing back the
     * returned client does not create a second one.
     */
    public AMapLocationClient startContinueLocation(Context context, AMapLocationClient client, AMapLocationListener listener) {
        if (client == null) {
            client = new AMapLocationClient(context);
        }
        client.setLocationOption(new AMapLocationClientOption().setInterval(INTERVAL));
        client.setLocationListener(location -> {
            keep(location);
            listener.onLocationChanged(location);
        });
        client.startLocation();
        return client;
    }

    public void stopContinueLocation(AMapLocationClient client) {
        if (client != null) {
            client.stopLocation();
        }
    }

    private void keep(AMapLocation location) {
        if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            mCurrentLocation = location;
        }
    }
}
