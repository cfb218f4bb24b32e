// Stand-in for the AMap map SDK's Marker (com.amap.api:3dmap), which is not served.
package com.amap.api.maps.model;

import android.view.View;

import java.util.List;

/** A marker on a MapView; made by AMap.addMarker. */
public class Marker {
    private final List<Marker> owner;
    private final View map;
    private LatLng position;
    private final String title;

    public Marker(MarkerOptions options, List<Marker> owner, View map) {
        this.owner = owner;
        this.map = map;
        position = options.getPosition();
        title = options.getTitle();
    }

    public void setPosition(LatLng position) {
        this.position = position;
        map.invalidate();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void remove() {
        owner.remove(this);
        map.invalidate();
    }
}
