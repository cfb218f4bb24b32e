// Stand-in for the AMap location SDK's AMapLocationListener (com.amap.api:location), which is not served.
package com.amap.api.location;

/** Receives fixes (and failures, see AMapLocation.getErrorCode()) from AMapLocationClient. */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
