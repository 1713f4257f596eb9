/*
 * Bold 48sp number style with a 56sp line height, leaving 8sp of leading, on WWFont.national2 with
 * the shared letterSpacing.
 */
package com.belvarex.theme.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

data object DisplayNumber : WWTextStyle {
    override val styleRef = TextStyle(
        fontSize = 48.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = WWFont.national2,
        letterSpacing = letterSpacing,
        lineHeight = 56.sp,
    )
}
