// Stand-in for the AMap search SDK's DrivePath (com.amap.api:search).
package com.amap.api.services.route;

/** One driving path; distance in metres. */
public class DrivePath {
    private final float distance;

    public DrivePath(float distance) {
        this.distance = distance;
    }

    public float getDistance() {
        return distance;
    }
}
