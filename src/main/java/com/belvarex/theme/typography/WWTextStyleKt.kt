@file:JvmName("WWTextStyleKt")

package com.belvarex.theme.typography

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * A standardized way to create a new [WWTextStyle] object with a customized font weight.
 */
fun WWTextStyle.withWeight(fontWeight: FontWeight): WWTextStyle {
    // Spacing is left at its default, so the wrapped style keeps its existing letter spacing.
    return Styled(originalStyle = styleRef, fontWeight = fontWeight)
}

/**
 * A standardized way to create a new [WWTextStyle] object with a customized letter spacing.
 */
fun WWTextStyle.withSpacing(letterSpacing: TextUnit): WWTextStyle {
    // Weight is left at its default, so the wrapped style keeps its existing weight; chaining both
    // calls applies both.
    return Styled(originalStyle = styleRef, letterSpacing = letterSpacing)
}
