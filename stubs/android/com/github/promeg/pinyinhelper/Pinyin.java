// Stand-in for TinyPinyin's Pinyin (com.github.promeg:tinypinyin). Characters are converted by
// pinyin4j (first reading); the dictionaries given to init() win for their words.
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.List;

public class Pinyin {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private static List<PinyinDict> dicts = new ArrayList<>();

    public static class Config {
        private final List<PinyinDict> dicts = new ArrayList<>();

        public Config with(PinyinDict dict) {
            dicts.add(dict);
            return this;
        }
    }

    public static Config newConfig() {
        return new Config();
    }

    public static void init(Config config) {
        dicts = config.dicts;
    }

    /** Syllables joined by the separator; the longest dictionary word at each place wins. */
    public static String toPinyin(String str, String separator) {
        List<String> parts = new ArrayList<>();
        int i = 0;
        while (i < str.length()) {
            String word = null;
            PinyinDict from = null;
            for (PinyinDict dict : dicts) {
                for (String w : dict.words()) {
                    if (str.startsWith(w, i) && (word == null || w.length() > word.length())) {
                        word = w;
                        from = dict;
                    }
                }
            }
            if (word != null) {
                for (String s : from.toPinyin(word)) {
                    parts.add(s);
                }
                i += word.length();
            } else {
                parts.add(toPinyin(str.charAt(i)));
                i++;
            }
        }
        return String.join(separator, parts);
    }

    /** Uppercase pinyin of a Chinese character, otherwise the character itself. */
    private static String toPinyin(char c) {
        // This per-character conversion is private in this stub, while TinyPinyin offers
        // toPinyin(char) and isChinese(char) as public methods.
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            return readings == null || readings.length == 0 ? String.valueOf(c) : readings[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            throw new IllegalStateException(e);
        }
    }
}
