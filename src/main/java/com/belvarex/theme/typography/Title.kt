/*
 * Defines the title style: national2 Bold at 28sp on a 32sp line, using the package-wide
 * letterSpacing value.
 */
package com.belvarex.theme.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal data object Title : WWTextStyle {

    override val styleRef: TextStyle = TextStyle(
        fontFamily = WWFont.national2,
        fontSize = 28.sp,
        lineHeight = 32.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = letterSpacing
    )
}
