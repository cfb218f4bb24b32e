// Stand-in for the AMap search SDK's GeocodeResult (com.amap.api:search), which is not served.
// Forward geocoding is not offered; the type exists for OnGeocodeSearchListener's second method.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
