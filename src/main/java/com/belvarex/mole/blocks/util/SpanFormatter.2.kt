package com.belvarex.mole.blocks.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import com.belvarex.mole.blocks.data.BlockSpan
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList

@Composable
fun rememberFormattedBlockSpanList(
  spans: List<BlockSpan>,
  linkColor: Color
): AnnotatedString {
  // Converting to a persistent list once per new spans instance gives Compose a stable parameter,
  // so the inner remember can skip reformatting.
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

@Composable
fun linkColor(): NamedColor = WWTheme.systemTokens.textLink
