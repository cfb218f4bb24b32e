// Stand-in for TinyPinyin's Chinese city lexicon (com.github.promeg:tinypinyin-lexicons-android-cncity),
// which is not served: city names whose first character pinyin4j would read wrongly.
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinMapDict;

import java.util.HashMap;
import java.util.Map;

public class CnCityDict extends PinyinMapDict {

    private static CnCityDict instance;

    private final Map<String, String[]> map = new HashMap<>();

    private CnCityDict() {
        String[][] names = {
                {"重庆", "CHONG", "QING"}, {"长沙", "CHANG", "SHA"}, {"长春", "CHANG", "CHUN"},
                {"厦门", "XIA", "MEN"}, {"蚌埠", "BENG", "BU"}, {"六安", "LU", "AN"},
        };
        for (String[] n : names) {
            String[] syllables = new String[n.length - 1];
            System.arraycopy(n, 1, syllables, 0, syllables.length);
            map.put(n[0], syllables);
        }
    }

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
