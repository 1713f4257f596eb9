/*
 * Applies styles to each occurrence of a text in a CharSequence or TextView, wrapping each style
 * per occurrence so no span object covers two ranges.
 */
@file:JvmName("SpanExtensionsKt")

package com.belvarex.foundation_util.span

import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle
import android.widget.TextView
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.functional.findAll

/**
 * Subclasses of this package's ClickableSpan get a passthrough so the copy stays clickable,
 * because CharacterStyle.wrap would return a span that is not a ClickableSpan.
 */
fun CharacterStyle.wrap(): CharacterStyle = when (this) {
    is ClickableSpan -> ClickableSpanPassthrough(this)
    else -> CharacterStyle.wrap(this)
}

fun CharSequence.setSpan(targetText: String, vararg styles: CharacterStyle): CharSequence {
    // An empty receiver or an empty target returns the receiver itself, not a SpannableString.
    if (isEmpty()) return this

    if (targetText.isEmpty()) return this

    val stringBuilder = SpannableString.valueOf(this)

    this.findAll(targetText).forEach {
        val start = it.toInt()
        // The end is exclusive, so a match at 3 of "abc" spans 3 to 6.
        val end = start + targetText.length

        if (start in 0..this.length) {
            styles.forEach {
                stringBuilder.setSpan(it.wrap(), start, end, 0)
            }
        }
    }

    return stringBuilder
}

fun Spanned.getAllSpans(): Array<Any> = getSpans(0, this.length, Any::class.java)

fun TextView.setSpan(targetTextId: Int, vararg styles: CharacterStyle) {
    // The string is resolved through the Sydalio plugin rather than getString.
    setSpan(`$InternalALPlugin`.getStringNoDefaultValue(context, targetTextId), *styles)
}

fun TextView.setSpan(targetText: String, vararg styles: CharacterStyle) {
    text = text.setSpan(targetText, *styles)
}
