/*
 * Converts a list of styled text spans into a Compose AnnotatedString and caches the result in
 * composition. format appends the spans in order, each under its own SpanStyle; spans carrying an
 * action get the link color and a string annotation tagged action that holds the action encoded as
 * JSON. The composable wrapper copies the spans into a persistent list, then remembers the
 * formatted text keyed on that list and the link color, so the text is rebuilt only when one of
 * them changes.
 */
package com.belvarex.mole.blocks.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import com.belvarex.mole.blocks.data.BlockSpan
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

public object SpanFormatter {
    public fun format(spans: List<BlockSpan>, linkColor: Color): AnnotatedString {
        return buildAnnotatedString {
            spans.forEach { span ->
                val finalStyle = SpanStyle(
                    color = if (span.action != null) linkColor else Color.Unspecified,
                    fontWeight = if (span.bold) FontWeight.Bold else null,
                    fontStyle = if (span.italics) FontStyle.Italic else null,
                    baselineShift = when (span.position) {
                        BlockSpan.VerticalPosition.SUBSCRIPT -> BaselineShift.Subscript
                        BlockSpan.VerticalPosition.SUPERSCRIPT -> BaselineShift.Superscript
                        null -> null
                    },
                    textDecoration = if (span.strike && span.underline) {
                        TextDecoration.LineThrough + TextDecoration.Underline
                    } else if (span.strike) {
                        TextDecoration.LineThrough
                    } else if (span.underline) {
                        TextDecoration.Underline
                    } else {
                        null
                    },
                )

                // pushStyle returns the stack index, and pop(spanIndex) in finally closes this
                // style and anything pushed after it even if encoding throws, so one span's style
                // never carries into the next.
                val spanIndex = pushStyle(finalStyle)
                try {
                    val action = span.action
                    if (action == null) {
                        append(span.text)
                    } else {
                        pushStringAnnotation("action", Json.encodeToString(action))
                        append(span.text)
                        // This pop closes only the annotation; the style stays open until the
                        // finally block.
                        pop()
                    }
                } finally {
                    pop(spanIndex)
                }
            }
        }
    }
}

@Composable
fun rememberFormattedBlockSpanList(
  spans: List<BlockSpan>,
  linkColor: Color
): AnnotatedString {
  // Keyed on spans, the persistent copy is recreated only when the list argument changes by
  // equality, which gives the inner remember a stable immutable key.
  val sp = remember(spans) { spans.toPersistentList() }
  return rememberFormattedBlockSpanImmutableList(spans = sp, linkColor = linkColor)
}

@Composable
private fun rememberFormattedBlockSpanImmutableList(
  spans: ImmutableList<BlockSpan>,
  linkColor: Color
): AnnotatedString {
  // Keyed on spans and linkColor, so a new linkColor triggers a reformat with the current color.
  return remember(spans, linkColor) {
    SpanFormatter.format(spans = spans, linkColor = linkColor)
  }
}

/**
 * Returns the theme's link color token; the formatter's linkColor parameter is a Color, not this
 * NamedColor type.
 */
@Composable
fun linkColor(): NamedColor = WWTheme.systemTokens.textLink
