/*
 * Medium-weight 18sp header style with a 24sp line height, the same as LabelLarge apart from its
 * font size of 18sp instead of 16sp.
 */
package com.belvarex.theme.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

data object HeaderSmall : WWTextStyle {
    override val styleRef = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = WWFont.national2,
        letterSpacing= letterSpacing,
        lineHeight = 24.sp,
    )
}
