// Stand-in for the AMap map SDK's LatLng (com.amap.api:3dmap), which is not served.
package com.amap.api.maps.model;

/** A point in degrees. */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
