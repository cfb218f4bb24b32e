/*
 * Starts AMap reverse-geocode and driving-route searches asynchronously and hands the results to
 * two small listener interfaces. Reverse geocoding builds a new GeocodeSearch on each call. Route
 * search reuses a RouteSearch that the caller passes back in. The service's rCode is passed
 * through unchanged, and callers compare it with 1000.
 */
package com.branedex.common.amap;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;

import java.util.List;

/** Reverse geocoding and driving routes; rCode 1000 is success. */
public class MapUtils {

    /**
     * Search radius in metres around the point for the reverse geocode.
     */
    private static final float REGEO_RADIUS = 200;

    public static void doReGeoSearch(Context context, double latitude, double longitude, OnReGeoSearchListener listener) {
        GeocodeSearch search = new GeocodeSearch(context);
        // A null result gives a null address instead of throwing, so listeners must check both the
        // address and rCode.
        search.setOnGeocodeSearchListener((result, rCode) ->
                listener.onReGeoSearched(result, result == null ? null : result.getRegeocodeAddress(), rCode));
        search.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(latitude, longitude), REGEO_RADIUS, GeocodeSearch.AMAP));
    }

    public static RouteSearch doRouteSearch(Context context, RouteSearch routeSearch, LatLonPoint start, LatLonPoint end,
                                            List<LatLonPoint> passedByPoints, OnDriveRouteSearchListener listener) {
        if (routeSearch == null) {
            routeSearch = new RouteSearch(context);
        }
        // This replaces any listener set earlier on a reused RouteSearch, so results arrive only
        // through the listener given last.
        routeSearch.setRouteSearchListener(listener::onDriveRouteSearched);
        // The passed-by points become waypoints; the areas to avoid are null and the road to avoid
        // is empty.
        routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(new RouteSearch.FromAndTo(start, end),
                RouteSearch.DrivingDefault, passedByPoints, null, ""));
        return routeSearch;
    }

    public static LatLng convert2LatLng(LatLonPoint point) {
        // A null point gives null instead of throwing.
        return point == null ? null : new LatLng(point.getLatitude(), point.getLongitude());
    }

    public interface OnReGeoSearchListener {
        void onReGeoSearched(RegeocodeResult result, RegeocodeAddress address, int rCode);
    }

    public interface OnDriveRouteSearchListener {
        void onDriveRouteSearched(DriveRouteResult result, int rCode);
    }
}
