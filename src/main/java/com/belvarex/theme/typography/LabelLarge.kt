/*
 * Medium-weight 16sp label style with a 24sp line height: the same size and line height as
 * BodyLarge, but a heavier weight.
 */
package com.belvarex.theme.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

data object LabelLarge : WWTextStyle {
    override val styleRef = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = WWFont.national2,
        letterSpacing= letterSpacing,
        lineHeight = 24.sp,
    )
}
