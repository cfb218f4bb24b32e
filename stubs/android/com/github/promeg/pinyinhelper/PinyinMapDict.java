// Stand-in for TinyPinyin's PinyinMapDict (com.github.promeg:tinypinyin), which is not served.
package com.github.promeg.pinyinhelper;

import java.util.Map;
import java.util.Set;

/** A dictionary given as a map from word to its syllables. */
public abstract class PinyinMapDict implements PinyinDict {

    public abstract Map<String, String[]> mapping();

    @Override
    public Set<String> words() {
        return mapping().keySet();
    }

    @Override
    public String[] toPinyin(String word) {
        return mapping().get(word);
    }
}
