// Stand-in for TinyPinyin's PinyinDict (com.github.promeg:tinypinyin).
package com.github.promeg.pinyinhelper;

import java.util.Set;

/** Words whose pinyin is given, overriding the per-character reading. */
public interface PinyinDict {
    Set<String> words();

    String[] toPinyin(String word);
}
