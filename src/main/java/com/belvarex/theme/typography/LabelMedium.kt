/*
 * Medium-weight 14sp label style on an 18sp line height, with BodySmall's metrics but Medium
 * instead of Normal weight.
 */
package com.belvarex.theme.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

data object LabelMedium : WWTextStyle {
    override val styleRef = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = WWFont.national2,
        letterSpacing = letterSpacing,
        lineHeight = 18.sp,
    )
}
