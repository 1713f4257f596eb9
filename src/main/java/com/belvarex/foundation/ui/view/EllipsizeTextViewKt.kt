/*
 * String helpers for EllipsizeTextView's trimming: locating the final word and appending three
 * dots.
 */
@file:JvmName("EllipsizeTextViewKt")

package com.belvarex.foundation.ui.view

import android.text.SpannableString
import android.text.SpannableStringBuilder

internal fun String.lastWordIndex(): Int {
    val lastLine = this.split("\\s+".toRegex(), 0)

    if (lastLine.isEmpty() || this.isEmpty()) {
        return -1
    }

    // For "one two", 6 minus 3 gives 3, the space before the last word.
    return this.lastIndex - lastLine.last().length
}

internal fun String.ellipsize(): SpannableString {
    return SpannableString.valueOf(SpannableStringBuilder("$this..."))
}

internal fun String.lastCharacterIndex(): Int {
    return this.lastIndex - 3
}
