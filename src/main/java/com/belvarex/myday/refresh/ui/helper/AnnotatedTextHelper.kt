/*
 * Builds a styled string in which a call-to-action phrase follows a subtitle after one space and
 * gets its own color, size, medium weight and font, while the subtitle stays unstyled.
 */
package com.belvarex.myday.refresh.ui.helper

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import com.belvarex.theme.typography.WWFont

object AnnotatedTextHelper {
    fun getAnnotatedSubtitleText(subtitle: String,
                                 ctaText: String,
                                 ctaTextColor: Color,
                                 fontSize: TextUnit,
                                 ): AnnotatedString {
        val combinedString = "$subtitle $ctaText"
        return buildAnnotatedString {
            append(combinedString)
            // The styled range is the final ctaText.length characters; e.g. subtitle "Track" and
            // ctaText "now" give "Track now", styled from 6 to 9.
            addStyle(
                style = SpanStyle(
                    color = ctaTextColor,
                    fontSize = fontSize,
                    fontWeight = FontWeight.W500,
                    fontFamily = WWFont.national2
                ),
                start = combinedString.length - ctaText.length,
                end = combinedString.length
            )
        }
    }
}
