/*
 * Regular-weight 14sp body style with an 18sp line height, sharing WWFont.national2 and
 * letterSpacing with the other text styles.
 */
package com.belvarex.theme.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

data object BodySmall : WWTextStyle {
    override val styleRef = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = WWFont.national2,
        letterSpacing = letterSpacing,
        lineHeight = 18.sp,
    )
}
