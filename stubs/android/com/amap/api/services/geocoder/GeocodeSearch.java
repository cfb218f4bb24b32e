// Stand-in for the AMap search SDK's GeocodeSearch (com.amap.api:search). Reverse geocoding answers
// from the app's city table asset amap_city.csv: the nearest city centre.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    /** Rows of amap_city.csv (adcode,name,level,latitude,longitude), read once. */
    private static List<String[]> table;

    private final Context context;
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Answers later on the main thread: 1000 with the address, or 1900 when the table has no city. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        new Handler(Looper.getMainLooper()).post(() -> {
            RegeocodeAddress address = getFromLocation(query);
            if (listener != null) {
                listener.onRegeocodeSearched(new RegeocodeResult(address), address != null ? 1000 : 1900);
            }
        });
    }

    /** The nearest city, at once; null when the table holds no city. */
    public RegeocodeAddress getFromLocation(RegeocodeQuery query) {
        // The SDK answers over the network and gives a full address with district and street, but
        // this stub only finds the nearest city and fills province, city and adcode.
        LatLng here = new LatLng(query.getPoint().getLatitude(), query.getPoint().getLongitude());
        String[] best = null;
        float bestDistance = Float.MAX_VALUE;
        for (String[] row : table(context)) {
            if ("city".equals(row[2])) {
                float d = AMapUtils.calculateLineDistance(here,
                        new LatLng(Double.parseDouble(row[3]), Double.parseDouble(row[4])));
                if (d < bestDistance) {
                    bestDistance = d;
                    best = row;
                }
            }
        }
        if (best == null) {
            return null;
        }
        String province = null;
        for (String[] row : table(context)) {
            if ("province".equals(row[2]) && row[0].regionMatches(0, best[0], 0, 2)) {
                province = row[1];
            }
        }
        return new RegeocodeAddress(province, best[1], best[0]);
    }

    private static synchronized List<String[]> table(Context context) {
        if (table == null) {
            List<String[]> rows = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    context.getAssets().open("amap_city.csv"), StandardCharsets.UTF_8))) {
                in.readLine();
                for (String line; (line = in.readLine()) != null; ) {
                    String[] row = line.split(",");
                    if (row.length == 5) {
                        rows.add(row);
                    }
                }
            } catch (IOException e) {
                return rows;
            }
            table = rows;
        }
        return table;
    }
}
