/*
 * Builds styled text by appending segments to one SpannableStringBuilder and attaching color, size
 * or click spans to the most recently added segment, which a start index tracks.
 */
package com.brivito.person_qq_sign.common.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan

object SpannableStringUtils {

    fun getBuilder(text: CharSequence): Builder = Builder(text)

    /**
     * 每个 set 方法作用于最后一次 append（或 getBuilder）的那一段文字
     */
    class Builder(text: CharSequence) {
        private val builder = SpannableStringBuilder(text)
        // Start of the current segment; it stays 0 before any append, so set calls made then style
        // the initial text.
        private var start = 0

        fun append(text: CharSequence): Builder {
            start = builder.length
            builder.append(text)
            return this
        }

        fun setForegroundColor(color: Int): Builder = setSpan(ForegroundColorSpan(color))

        /**
         * @param size 单位 dp
         */
        fun setAbsoluteSize(size: Int): Builder = setSpan(AbsoluteSizeSpan(size, true))

        fun setClickSpan(span: ClickableSpan): Builder = setSpan(span)

        fun create(): SpannableStringBuilder = builder

        private fun setSpan(span: Any): Builder {
            // Exclusive-exclusive keeps later appends out of this span:
            // getBuilder("ab").append("cd").setForegroundColor(c) colors only [2, 4), and a
            // further append does not widen it.
            builder.setSpan(span, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return this
        }
    }
}
