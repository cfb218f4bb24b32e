// Stand-in for the AMap map SDK's CameraUpdateFactory (com.amap.api:3dmap), which is not served.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdateFactory {

    /** Centre on the point at the zoom level (3 = country .. 19 = street). */
    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }
}
