/*
 * Supplies a single fixed, fully opaque ARGB color as a singleton NamedColor.
 */
package com.belvarex.theme.colors.namedcolor

import androidx.compose.ui.graphics.Color

public data object Blurple700 : NamedColor {
    override val colorRef: Color = Color(0xFF3C34E5)
}
