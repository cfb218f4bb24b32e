// Stand-in for TinyPinyin's Chinese city lexicon
// (com.github.promeg:tinypinyin-lexicons-android-cncity): city names whose first character pinyin4j
// would read wrongly.
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinMapDict;

import java.util.HashMap;
import java.util.Map;

public class CnCityDict extends PinyinMapDict {

    private static CnCityDict instance;

    private final Map<String, String[]> map = new HashMap<>();

    private CnCityDict() {
        map.put("重庆", new String[]{"CHONG", "QING"});
        map.put("长沙", new String[]{"CHANG", "SHA"});
        map.put("长春", new String[]{"CHANG", "CHUN"});
        map.put("厦门", new String[]{"XIA", "MEN"});
        map.put("蚌埠", new String[]{"BENG", "BU"});
        map.put("六安", new String[]{"LU", "AN"});
    }

    /**
     * Context is ignored here, whereas the library's lexicon loads its full city word list from
     * packaged resources.
     */
    public static synchronized CnCityDict getInstance(Context context) {
        if (instance == null) {
            instance = new CnCityDict();
        }
        return instance;
    }

    @Override
    public Map<String, String[]> mapping() {
        return map;
    }
}
