/*
 * Draws a string with the theme's legacy xlarge4 text style through Material Text, passing every
 * caller argument through unchanged.
 */
package com.belvarex.designsystem.typography.legacy

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow

import com.belvarex.designsystem.typography.WWTextDefaults
import com.belvarex.theme.WWTheme

/**
 * Callers get the fixed xlarge4 style; only per-call overrides such as color, weight, alignment
 * and line limits can vary, and maxLines at Int.MAX_VALUE leaves line count uncapped.
 */
@Deprecated("")
@Composable
fun XLargeText4(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = WWTextDefaults.legacyColor,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = WWTextDefaults.overflow,
    softWrap: Boolean = true,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // Explicit fontStyle, fontWeight, textDecoration and textAlign replace the matching fields of
    // this style only when non-null; null keeps the style's own value.
    val textStyle = WWTheme.legacyTypography.xlarge4
    // Each argument is forwarded by name, so reordering parameters above cannot silently mismatch
    // them.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = textStyle,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        textDecoration = textDecoration,
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = onTextLayout
    )
}
