/*
 * Bold 20sp header style on a 24sp line height, using WWFont.national2 and the shared
 * letterSpacing value like the other styles.
 */
package com.belvarex.theme.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

data object HeaderLarge : WWTextStyle {
    override val styleRef = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = WWFont.national2,
        letterSpacing = letterSpacing,
        lineHeight = 24.sp,
    )
}
