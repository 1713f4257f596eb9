@file:JvmName("StringExtensions")

package com.belvarex.growth.common

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.CharacterStyle

/** An http or https address with a host and no blanks, as the guest experience's image lists give them. */
val URL_REGEX = Regex("^https?://[^\\s/\$.?#][^\\s]*$", RegexOption.IGNORE_CASE)

fun StringBuilder.appendLineBreak() =
    append("<br/>")

/**
 * Paragraph ends become line breaks and tags or whitespace controls are dropped; a leading or
 * trailing break is then removed once, e.g. "<p>a</p>" gives "a".
 */
fun String.stripFormatting(): String = this.replace("(</p>)".toRegex(), "<br />")
    .replace("(<p>)|\r|\n|\t".toRegex(), "")
    .trim()
    .removePrefix("<br />")
    .removeSuffix("<br />")

fun String?.returnStringOrNull() = this.takeUnless { isNullOrBlank() }

inline fun String.styleTextFromSymbols(startSymbol: Char, endSymbol: Char, style: CharacterStyle): Spannable {
    val spannable = SpannableStringBuilder(this)

    // Loops while a start symbol precedes the first end symbol; a missing end symbol gives -1,
    // which stops the loop.
    while (spannable.contains(startSymbol) && spannable.indexOf(startSymbol) < spannable.indexOf(endSymbol)) {
        val startIndex = spannable.indexOf(startSymbol)
        val endIndex = spannable.indexOf(endSymbol)
        // Wraps the style object on each pass, so every marked segment gets its own span.
        spannable.setSpan(
            CharacterStyle.wrap(style),
            spannable.indexOf(startSymbol),
            spannable.indexOf(endSymbol),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Delete unwanted formatting markers from spannable
        spannable.delete(startIndex, startIndex + 1)
        // The start marker was already deleted, so the end marker now sits one position earlier.
        spannable.delete(endIndex - 1, endIndex)
    }
    return spannable
}
