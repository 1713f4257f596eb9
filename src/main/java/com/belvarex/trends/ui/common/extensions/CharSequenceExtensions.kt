/*
 * Turns Android spanned text into Compose annotated strings, and parses icon tags into Annotation
 * spans. parseStringWithIconAnnotationTag replaces each icon tag with a one-character Annotation
 * span. toInlineContentString then turns each such span into an inline content slot keyed by the
 * icon name. Both converters carry bold StyleSpans over as bold SpanStyles.
 */
package com.belvarex.trends.ui.common.extensions

import android.graphics.Typeface
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan

import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight

import com.belvarex.foundation_util.span.getAllSpans

internal fun CharSequence.toAnnotatedString(
    spanStyle: SpanStyle = SpanStyle(fontWeight = FontWeight.Bold)
): AnnotatedString {
    return buildAnnotatedString {
        val spannable = SpannableString.valueOf(this@toAnnotatedString)
        append(spannable.toString())
        // Only spans whose style is exactly Typeface.BOLD get spanStyle; italic or bold-italic
        // spans add nothing.
        spannable.getSpans(0, spannable.length, StyleSpan::class.java).forEach {
            val start = spannable.getSpanStart(it)
            val end = spannable.getSpanEnd(it)
            when (it.style) {
                Typeface.BOLD -> {
                    addStyle(spanStyle, start, end)
                }
            }
        }
    }
}

internal fun CharSequence.toInlineContentString(): AnnotatedString {
    return buildAnnotatedString {
        val spannable = SpannableString.valueOf(this@toInlineContentString) as Spannable
        val allSpans = spannable.getAllSpans()

        if (allSpans.size > 1) {
            // Sorting by start lets annotations be appended left to right, with the text between
            // them cut in order.
            allSpans.sortBy { spannable.getSpanStart(it) }
        }

        val annotations: List<Annotation> = allSpans.filterIsInstance<Annotation>()
        val styleSpans = allSpans.filterIsInstance<StyleSpan>()

        var lastIndex = 0

        annotations.forEach { annotation ->
            val spanStart = spannable.getSpanStart(annotation)

            if (spanStart != 0) {
                append(spannable.subSequence(lastIndex, spanStart).toString())
            }

            // The annotation value serves as both the inline content id and its alternate text, so
            // the output grows by that value's length.
            appendInlineContent(annotation.value, annotation.value)
            lastIndex = spanStart
        }

        if (lastIndex != spannable.length) {
            append(spannable.subSequence(lastIndex, spannable.length).toString())
        }

        styleSpans.forEach { span ->
            val positionInAll = allSpans.indexOfFirst { it == span } // Find position in combined list
            // Bold ranges shift right by the total value length of the annotations sorted before
            // them; for example, an annotation "star" ahead of a bold span 5..9 moves it to 9..13.
            val annotationsBeforeSpan = allSpans.take(positionInAll + 1).count { it is Annotation }

            var displacement = 0

            annotations.take(annotationsBeforeSpan).forEach { annotation ->
                displacement += annotation.value.length
            }

            val start = spannable.getSpanStart(span) + displacement
            val end = spannable.getSpanEnd(span) + displacement

            when (span.style) {
                Typeface.BOLD -> {
                    addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
                }
            }
        }
    }
}

internal fun CharSequence.parseStringWithIconAnnotationTag(): SpannedString {
    val regex = "<annotation icon=\"(.*?)\"/>".toRegex()
    var offset = 0

    val matches = regex.findAll(this)
    val spannableStringBuilder = SpannableStringBuilder(this)

    for (match in matches) {
        if (match.groups.size > 1) {
            match.groups[1]?.value?.let { iconName ->
                val start = match.range.first - offset
                val end = match.range.last + 1 - offset

                spannableStringBuilder.delete(start, end)
                // A tag at the very end leaves no character to carry the span, so a space is added
                // for it.
                if (start == spannableStringBuilder.length) {
                    spannableStringBuilder.insert(start, " ")
                }
                // For example, "Hi " followed by a 22-character tag and " there" becomes "Hi
                // there", with the icon span on the space at index 3.
                spannableStringBuilder.setSpan(Annotation("icon", iconName), start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                offset += match.range.count()
            }
        }
    }

    return SpannedString(spannableStringBuilder)
}
