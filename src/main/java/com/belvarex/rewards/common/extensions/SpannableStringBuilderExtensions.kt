/*
 * Applies one or more character styles to a range of a SpannableStringBuilder, found either by
 * text or by index, and returns the builder.
 */
package com.belvarex.rewards.common.extensions

import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.style.CharacterStyle

fun SpannableStringBuilder.modifySpan(
    spanText: String,
    vararg characterStyles: CharacterStyle
): SpannableStringBuilder {
    // Only the first match is styled; if spanText is missing, start is -1 and nothing changes.
    val start = indexOf(spanText)
    val end = start + spanText.length
    if (start >= 0)
        for (style in characterStyles)
            setSpan(style, start, end, SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * The indexes are not checked; setSpan throws when the range falls outside the text.
 */
fun SpannableStringBuilder.modifySpan(
    startIndex: Int,
    endIndex: Int,
    vararg characterStyles: CharacterStyle
): SpannableStringBuilder {
    for (style in characterStyles)
        setSpan(style, startIndex, endIndex, SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}
