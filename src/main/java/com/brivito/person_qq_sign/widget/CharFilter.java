/*
 * Builds an InputFilter that keeps only letters, digits and spaces from each insertion. It returns
 * null when nothing was removed, which lets the text go in unchanged; otherwise the kept
 * characters replace the insertion.
 */
package com.brivito.person_qq_sign.widget;

import android.text.InputFilter;

public class CharFilter {

    /**
     * 名称、备注只允许文字（含汉字）、数字和空格，表情和特殊符号被去掉
     */
    public static InputFilter wnrCharFilter() {
        return (source, start, end, dest, dstart, dend) -> {
            StringBuilder sb = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                // Emoji arrive as surrogate pairs, which are neither letters nor digits.
                if (Character.isLetterOrDigit(c) || c == ' ') sb.append(c);
            }
            return sb.length() == end - start ? null : sb.toString();
        };
    }
}
