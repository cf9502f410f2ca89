// Stand-in for TinyPinyin's com.github.promeg.pinyinhelper.Pinyin (com.github.promeg:tinypinyin),
// because no registry serves it. The lookup is handed on to pinyin4j (com.belerweb:pinyin4j).
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public final class Pinyin {

    private Pinyin() {
    }

    /**
     * Returns the upper-case pinyin without tone of a Chinese character (the first reading of a
     * polyphone, 'ü' written as 'V'), or the character itself for anything else.
     */
    public static String toPinyin(char c) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        try {
            // Polyphones can differ from TinyPinyin, which keeps its own single reading per
            // character rather than pinyin4j's first one.
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            if (readings != null && readings.length > 0 && readings[0] != null) {
                return readings[0];
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // not reachable with the format above
        }
        return String.valueOf(c);
    }
}
