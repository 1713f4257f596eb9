/*
 * Defines the overline style: national2 Medium at 12sp on a 16sp line, with the shared negative
 * letter spacing.
 */
package com.belvarex.theme.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal data object Overline : WWTextStyle {

    override val styleRef: TextStyle = TextStyle(
        fontFamily = WWFont.national2,
        fontSize = 12.sp,
        lineHeight = 16.sp,
        letterSpacing = letterSpacing,
        fontWeight = FontWeight.Medium
    )
}
