// Stand-in for the AMap search SDK's PoiSearch (com.amap.api:search), which is not served.
// Searches a small built-in list of well-known public places (names and rough coordinates are
// public facts) in Beijing, Shanghai, Guangzhou and Shenzhen.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {

    /** adcode|city|title|address|latitude|longitude */
    private static final String[] PLACES = {
            "110100|北京市|天安门广场|东城区东长安街|39.9055|116.3976",
            "110100|北京市|北京站|东城区毛家湾胡同甲13号|39.9029|116.4270",
            "110100|北京市|北京西站|丰台区莲花池东路118号|39.8948|116.3220",
            "110100|北京市|北京南站|丰台区永外大街车站路12号|39.8652|116.3786",
            "110100|北京市|北京首都国际机场|顺义区首都机场路|40.0799|116.6031",
            "110100|北京市|颐和园|海淀区新建宫门路19号|39.9999|116.2755",
            "310100|上海市|外滩|黄浦区中山东一路|31.2400|121.4900",
            "310100|上海市|人民广场|黄浦区人民大道|31.2317|121.4737",
            "310100|上海市|上海火车站|静安区秣陵路303号|31.2495|121.4558",
            "310100|上海市|上海虹桥站|闵行区申贵路1500号|31.1945|121.3205",
            "310100|上海市|上海浦东国际机场|浦东新区启航路900号|31.1443|121.8083",
            "310100|上海市|东方明珠|浦东新区世纪大道1号|31.2397|121.4998",
            "440100|广州市|广州火车站|越秀区环市西路159号|23.1490|113.2570",
            "440100|广州市|广州南站|番禺区石壁街道|22.9889|113.2693",
            "440100|广州市|广州白云国际机场|白云区机场路|23.3924|113.2988",
            "440100|广州市|广州塔|海珠区阅江西路222号|23.1065|113.3245",
            "440100|广州市|天河体育中心|天河区天河路299号|23.1375|113.3262",
            "440100|广州市|越秀公园|越秀区解放北路988号|23.1395|113.2674",
            "440300|深圳市|深圳站|罗湖区建设路1003号|22.5322|114.1176",
            "440300|深圳市|深圳北站|龙华区致远中路28号|22.6096|114.0292",
            "440300|深圳市|深圳宝安国际机场|宝安区宝安机场|22.6393|113.8107",
            "440300|深圳市|世界之窗|南山区深南大道9037号|22.5348|113.9730",
            "440300|深圳市|深圳市民中心|福田区福中三路|22.5431|114.0579",
            "440300|深圳市|深圳湾公园|南山区滨海大道|22.5159|113.9496",
    };

    private final Query query;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        /** rCode 1000 = success. */
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** keyword: part of a name or address; type: not used; city: adcode (district codes match their city) or name; empty = all. */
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
        String keyword = query.keyword == null ? "" : query.keyword.trim();
        String city = query.city == null ? "" : query.city.trim();
        ArrayList<PoiItem> items = new ArrayList<>();
        for (int i = 0; i < PLACES.length; i++) {
            String[] f = PLACES[i].split("\\|");
            boolean inCity = city.isEmpty() || (city.matches("\\d{4,}")
                    ? city.regionMatches(0, f[0], 0, 4) : f[1].contains(city) || city.contains(f[1]));
            if (inCity && (f[2].contains(keyword) || f[3].contains(keyword))) {
                PoiItem item = new PoiItem("stub" + i, new LatLonPoint(Double.parseDouble(f[4]),
                        Double.parseDouble(f[5])), f[2], f[1] + f[3]);
                item.setAdCode(f[0]);
                item.setCityName(f[1]);
                items.add(item);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPoiSearched(new PoiResult(items), 1000);
            }
        });
    }
}
