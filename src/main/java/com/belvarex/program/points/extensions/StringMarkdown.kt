package com.belvarex.program.points.extensions

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

val String.markdownStyled: AnnotatedString
    get() {
        // Strips the markers first; styles are then placed on this clean text.
        var stringClean = doubleAsteriskRegex.split(this).joinToString("")
        stringClean = singleUnderscoreRegex.split(stringClean).joinToString("")

        return buildAnnotatedString {
            append(stringClean)
            applyBoldStyle(singleUnderscoreRegex.split(this@markdownStyled).joinToString(""))
            applyItalicStyle(doubleAsteriskRegex.split(this@markdownStyled).joinToString(""))
        }
    }

private val doubleAsteriskRegex = Regex("\\*{2}")
private val singleUnderscoreRegex = Regex("_")

/**
 * Non-greedy matching pairs each opening marker with the nearest closing one.
 */
private val doubleAsterisksWrappedCharsRegex = Regex("\\*{2}.*?\\*{2}")
private val singleUnderscoreWrappedCharsRegex = Regex("_.*?_")

// Ranges are found in the text without underscores, so each earlier match shifts them by the four removed asterisks.
private fun AnnotatedString.Builder.applyBoldStyle(text: String) {
    doubleAsterisksWrappedCharsRegex
        .findAll(text)
        .map { it.range }
        .toList()
        .forEachIndexed { iterator, range ->
            addStyle(
                SpanStyle(fontWeight = FontWeight.Bold),
                range.first - (iterator * 2 * 2),
                range.last - 3 - (iterator * 2 * 2),
            )
        }
}

// Ranges are found in the text without asterisks, so each earlier match shifts them by the two removed underscores.
private fun AnnotatedString.Builder.applyItalicStyle(text: String) {
    singleUnderscoreWrappedCharsRegex
        .findAll(text)
        .map { it.range }
        .toList()
        .forEachIndexed { iterator, range ->
            addStyle(
                SpanStyle(fontStyle = FontStyle.Italic),
                range.first - (iterator * 2),
                range.last - 1 - (iterator * 2),
            )
        }
}

/** Function forms of [markdownStyled], as its callers write it. */
@JvmName("markdownStyledOf")
fun String.getMarkdownStyled(): AnnotatedString = markdownStyled

@JvmName("markdownStyledText")
fun getMarkdownStyled(text: String): AnnotatedString = text.markdownStyled
