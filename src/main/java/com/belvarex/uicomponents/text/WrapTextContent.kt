package com.belvarex.uicomponents.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow

/**
 * A title text of at most [maxLines] lines, in the surrounding text style and content colour; what
 * does not fit ends as [overflow] says. Written from its caller (glp1's Glp1TopAppBar).
 */
@Composable
fun WrapTextContent(
    text: String,
    modifier: Modifier = Modifier,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
) {
    Text(text = text, modifier = modifier, maxLines = maxLines, overflow = overflow)
}
