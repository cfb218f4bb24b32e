// Stand-in for the AMap search SDK's DrivePath (com.amap.api:search), which is not served.
package com.amap.api.services.route;

/** One driving path: distance in metres, duration in seconds. */
public class DrivePath {
    private final float distance;
    private final long duration;

    public DrivePath(float distance, long duration) {
        this.distance = distance;
        this.duration = duration;
    }

    public float getDistance() { return distance; }
    public long getDuration() { return duration; }
}
