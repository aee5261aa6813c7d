/*
 * Splits a string into tokens using one shared ICU transliterator. Each Han code point becomes its
 * own token of upper-case ASCII Latin. A run of other non-whitespace characters becomes one token
 * kept as written. Whitespace only ends a run and is dropped. For example, "ab cd" gives the
 * tokens ab and cd, and "ab" followed by a Han character gives ab, then that character's syllable.
 */
package com.evraria.module_wireless_ransmission.util;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * 汉字转拼音：每个汉字一段（大写拼音），连续的其它字符一段（原样）
 */
public class HanziToPinyinUtils {

    private static final HanziToPinyinUtils sInstance = new HanziToPinyinUtils();

    private final Transliterator mPinyinTransliterator =
            Transliterator.getInstance("Han-Latin/Names; Latin-Ascii; Any-Upper");

    public static HanziToPinyinUtils getInstance() {
        return sInstance;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        StringBuilder other = new StringBuilder();
        for (int i = 0; i < input.length(); ) {
            int codePoint = input.codePointAt(i);
            // Advances by one or two chars so a surrogate pair is read as a single code point.
            i += Character.charCount(codePoint);
            if (Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN) {
                // Flushes pending text first so the tokens keep the input order.
                addToken(tokens, other);
                tokens.add(new Token(mPinyinTransliterator.transliterate(new String(Character.toChars(codePoint)))));
            } else if (Character.isWhitespace(codePoint)) {
                addToken(tokens, other);
            } else {
                other.appendCodePoint(codePoint);
            }
        }
        addToken(tokens, other);
        return tokens;
    }

    private static void addToken(ArrayList<Token> tokens, StringBuilder text) {
        if (text.length() > 0) {
            tokens.add(new Token(text.toString()));
            text.setLength(0);
        }
    }

    public static class Token {
        /**
         * 拼音或原文
         */
        public final String target;

        Token(String target) {
            this.target = target;
        }
    }
}
