/*
 * Medium-weight 12sp label style with a 16sp line height, matching Caption's metrics at a heavier
 * weight on WWFont.national2.
 */
package com.belvarex.theme.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

data object LabelSmall : WWTextStyle {
    override val styleRef = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = WWFont.national2,
        letterSpacing = letterSpacing,
        lineHeight = 16.sp,
    )
}
