// Stand-in for the AMap search SDK's PoiSearch (com.amap.api:search). Searches a small built-in
// list of well-known public places in Beijing, Shanghai, Guangzhou and Shenzhen (names and rough
// coordinates are public facts).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {

    /** adcode|city|title|address|latitude|longitude */
    private static final String[] PLACES = {
            "110100|北京市|天安门广场|东城区东长安街|39.9055|116.3976",
            "110100|北京市|北京西站|丰台区莲花池东路118号|39.8948|116.3220",
            "110100|北京市|北京首都国际机场|顺义区首都机场路|40.0799|116.6031",
            "310100|上海市|外滩|黄浦区中山东一路|31.2400|121.4900",
            "310100|上海市|上海虹桥站|闵行区申贵路1500号|31.1945|121.3205",
            "440100|广州市|广州塔|海珠区阅江西路222号|23.1065|113.3245",
            "440100|广州市|广州南站|番禺区石壁街道|22.9889|113.2693",
            "440300|深圳市|深圳北站|龙华区致远中路28号|22.6096|114.0292",
            "440300|深圳市|世界之窗|南山区深南大道9037号|22.5348|113.9730",
    };

    private final Query query;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** keyword: part of a name or address; type: not used; city: adcode, empty = all. */
    public static class Query {
        private final String keyword;
        private final String city;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.city = city;
        }
    }

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** Answers later on the main thread with the matching places (maybe none), rCode 1000. */
    public void searchPOIAsyn() {
        ArrayList<PoiItem> items = new ArrayList<>();
        for (String place : PLACES) {
            String[] f = place.split("\\|");
            // A city matches by the first four adcode digits, so a city name matches nothing here;
            // the real search also accepts names.
            if ((TextUtils.isEmpty(query.city) || query.city.regionMatches(0, f[0], 0, 4))
                    && (f[2].contains(query.keyword) || f[3].contains(query.keyword))) {
                items.add(new PoiItem(null, new LatLonPoint(Double.parseDouble(f[4]), Double.parseDouble(f[5])),
                        f[2], f[1] + f[3]));
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPoiSearched(new PoiResult(items), 1000);
            }
        });
    }
}
