/*
 * Bold 40sp display style whose 44sp line height leaves only 4sp of leading, using
 * WWFont.national2 and the shared letterSpacing.
 */
package com.belvarex.theme.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

data object DisplayTitle : WWTextStyle {
    override val styleRef = TextStyle(
        fontSize = 40.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = WWFont.national2,
        letterSpacing = letterSpacing,
        lineHeight = 44.sp,
    )
}
