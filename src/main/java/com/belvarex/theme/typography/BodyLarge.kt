/*
 * Supplies a regular-weight 16sp body style with a 24sp line height, built on WWFont.national2 and
 * the shared letterSpacing value.
 */
package com.belvarex.theme.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

data object BodyLarge : WWTextStyle {
    override val styleRef = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = WWFont.national2,
        letterSpacing = letterSpacing,
        lineHeight = 24.sp,
    )
}
