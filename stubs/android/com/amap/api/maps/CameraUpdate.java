// Stand-in for the AMap map SDK's CameraUpdate (com.amap.api:3dmap), which is not served.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/** A camera move: centre and zoom level. Made by CameraUpdateFactory. */
public class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
