package com.belvarex.foundation_util

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

private val doubleAsteriskRegex = "\\*{2}".toRegex()
private val singleUnderscoreRegex = "_".toRegex()
private val doubleAsterisksWrappedCharsRegex = "\\*{2}.*?\\*{2}".toRegex()
private val singleUnderscoreWrappedCharsRegex = "_.*?_".toRegex()

val String.markdownStyled: AnnotatedString
    get() {
        var strWithoutAsterisks = this
        var strWithoutUnderscores: String

        // Both markers are stripped before styling, so the builder holds only plain text.
        strWithoutAsterisks = strWithoutAsterisks.split(doubleAsteriskRegex).joinToString("")
        strWithoutUnderscores = strWithoutAsterisks.split(singleUnderscoreRegex).joinToString("")

        return AnnotatedString.Builder().apply {
            append(strWithoutUnderscores)
            applyBoldStyle(this@markdownStyled.split(singleUnderscoreRegex).joinToString(""))
            applyItalicStyle(strWithoutAsterisks)
        }.toAnnotatedString()
    }

// Each earlier match removed 4 asterisks, so positions shift left by 4 per match.
private fun AnnotatedString.Builder.applyBoldStyle(str: String) {
    // Matches are found on the string without underscores; each earlier pair shifts later text left by 4. For
    // "**a** **b**", the second match starts at 6 and maps to 2.
    doubleAsterisksWrappedCharsRegex.findAll(str).map { it.range }.toList().forEachIndexed { index, charRange ->
        addStyle(
                SpanStyle(fontWeight = FontWeight.Bold),
                start = charRange.first - (index * 4),
                end = charRange.last - 3 - (index * 4)
        )
    }
}

// Each earlier match removed 2 underscores, so positions shift left by 2 per match.
private fun AnnotatedString.Builder.applyItalicStyle(str: String) {
    // Underscore ranges are taken from the string without asterisks, so only the earlier pairs of
    // underscores shift them, by 2 each.
    singleUnderscoreWrappedCharsRegex.findAll(str).map { it.range }.toList().forEachIndexed { index, charRange ->
        addStyle(
                SpanStyle(fontStyle = FontStyle.Italic),
                start = charRange.first - (index * 2),
                end = charRange.last - 1 - (index * 2)
        )
    }
}
