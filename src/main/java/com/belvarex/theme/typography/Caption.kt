/*
 * Regular-weight 12sp caption style on a 16sp line height, using WWFont.national2 and the shared
 * letterSpacing value like the others.
 */
package com.belvarex.theme.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

data object Caption : WWTextStyle {
    override val styleRef = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = WWFont.national2,
        letterSpacing = letterSpacing,
        lineHeight = 16.sp,
    )
}
