// Stand-in for the AMap search SDK's RegeocodeQuery (com.amap.api:search).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** Reverse geocoding request; radius and coordinate type are not used. */
public class RegeocodeQuery {
    private final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
