// Stand-in for TinyPinyin's PinyinDict (com.github.promeg:tinypinyin), which is not served.
package com.github.promeg.pinyinhelper;

import java.util.Set;

/** Words whose pinyin is given, overriding the per-character reading. */
public interface PinyinDict {
    Set<String> words();

    /** One uppercase syllable per character of the word (or any list the dictionary chooses). */
    String[] toPinyin(String word);
}
