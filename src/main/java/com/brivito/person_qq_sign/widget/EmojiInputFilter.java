/*
 * Filters each insertion by whole code points, so both halves of a surrogate pair are kept or
 * dropped together. It returns null when nothing was dropped, which keeps the input as typed;
 * otherwise the remaining text replaces it.
 */
package com.brivito.person_qq_sign.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 过滤表情：符号类字符、BMP 以外的非文字字符，以及表情组合用的连接符和变体选择符
 */
public class EmojiInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder();
        for (int i = start; i < end; ) {
            int codePoint = Character.codePointAt(source, i);
            int length = Character.charCount(codePoint);
            if (!isEmoji(codePoint)) sb.append(source, i, i + length);
            i += length;
        }
        return sb.length() == end - start ? null : sb.toString();
    }

    private static boolean isEmoji(int codePoint) {
        // The supplementary test drops every code point above U+FFFF that is not a letter, digits
        // included, while OTHER_SYMBOL drops symbols at any plane.
        return Character.getType(codePoint) == Character.OTHER_SYMBOL
                || (Character.isSupplementaryCodePoint(codePoint) && !Character.isLetter(codePoint))
                || codePoint == 0x200D || codePoint == 0xFE0F;
    }
}
