package com.branedex.common.amap;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * Starts and stops location and keeps the last good fix for the screens.
 */
public class LocationHelper {

    private static final long INTERVAL = 5000;
    private static final LocationHelper INSTANCE = new LocationHelper();

    private AMapLocation mCurrentLocation;

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    /** The last good fix; null before the first one. */
    public AMapLocation getCurrentLocation() {
        return mCurrentLocation;
    }

    /** Takes a fix heard elsewhere (the location broadcast) as the current one. */
    public void setCurrentLocation(AMapLocation location) {
        keep(location);
    }

    /**
     * One fix (option null: once, with address); the listener hears it, the client is then freed.
     */
    public void startSingleLocation(Context context, AMapLocationClientOption option, AMapLocationListener listener) {
        AMapLocationClient client = new AMapLocationClient(context);
        client.setLocationOption(option != null ? option : new AMapLocationClientOption().setOnceLocation(true));
        client.setLocationListener(location -> {
            keep(location);
            client.onDestroy();
            listener.onLocationChanged(location);
        });
        client.startLocation();
    }

    /**
     * Continuous location every few seconds; reuses the given client when not null and returns
     * the running one.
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
