/*
 * Builds the title as an AnnotatedString in which the parts that SpannableStringUtil splits out as
 * matching the query are bold in highlightColor, and the rest are in normalColor.
 */
package com.belvarex.food.common.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.belvarex.spannablestring.utils.SpannableStringUtil

@Composable
fun highlightQueryInTitle(title: String, query: String, highlightColor: Color, normalColor: Color): AnnotatedString {

    return buildAnnotatedString {
        // Each split pairs a piece of the title with whether it matched. If the splitter returns
        // null, the whole title is appended with no style.
        SpannableStringUtil.makeTitleHighlightSplits(title, query)?.forEach { split ->

            val spanStyle = if (split.second) {
                SpanStyle(highlightColor, fontWeight = FontWeight.Bold)
            } else {
                SpanStyle(normalColor)
            }

            withStyle(spanStyle) {
                append(split.first)
            }

        } ?: append(title)
    }
}
