/*
 * Acts as a visual transformation for a text field. It gives every character after the first 100 a
 * background color and leaves the characters themselves unchanged.
 */
package com.belvarex.community.common.utils

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class MyWhyVisualTransformation(private val highlightColor: Color) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // Identity mapping fits because only styling is added. No characters are inserted or
        // removed, so cursor and selection offsets match the raw text one to one.
        val transformation = OffsetMapping.Identity
        return TransformedText(buildAnnotatedStringWithColors(text.toString(), highlightColor), transformation)
    }

    // Highlights the characters past the 100th with a background color
    private fun buildAnnotatedStringWithColors(text: String, highlightColor: Color): AnnotatedString {
        // A 130-character text yields a 30-character tail, which is styled from 100 to 130. Text
        // of 100 characters or fewer yields an empty tail, so no style is added.
        val substring = if (text.length > 100) text.substring(100 until text.length) else ""
        return buildAnnotatedString {
            append(text)
            if (substring.isNotEmpty()) addStyle(
                style = SpanStyle(
                    background = highlightColor
                ),
                start = 100,
                end = 100 + substring.length
            )
        }
    }
}
