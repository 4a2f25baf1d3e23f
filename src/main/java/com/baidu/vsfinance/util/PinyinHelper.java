package com.baidu.vsfinance.util;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * Spells Chinese text in Latin letters through the platform's ICU transliterator.
 */
public class PinyinHelper {

    private static PinyinHelper instance;

    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    /**
     * One result with code 2 and the spelling as data ("曾" gives "ceng", "A" gives "A") when the
     * text spells to a Latin letter first; an empty list when it does not, e.g. for digits.
     */
    public ArrayList<ApiResult> get(String text) {
        ArrayList<ApiResult> results = new ArrayList<ApiResult>();
        String spelled = transliterator.transliterate(text);
        if (spelled.length() > 0 && spelled.charAt(0) < 128 && Character.isLetter(spelled.charAt(0))) {
            results.add(new ApiResult(2, text, spelled));
        }
        return results;
    }
}
