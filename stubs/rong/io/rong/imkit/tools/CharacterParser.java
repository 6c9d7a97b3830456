// Stand-in for the RongCloud IM SDK (not served): spells Chinese characters in pinyin (lower case,
// without tones or spaces); other characters stay as they are.
package io.rong.imkit.tools;

import android.icu.text.Transliterator;

import java.util.Locale;

public class CharacterParser {

    private static CharacterParser instance;

    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        return transliterator.transliterate(chs).replace(" ", "").toLowerCase(Locale.US);
    }
}
