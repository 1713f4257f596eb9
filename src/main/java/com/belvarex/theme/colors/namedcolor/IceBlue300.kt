/*
 * Supplies a single fixed, fully opaque ARGB color as a singleton NamedColor.
 */
package com.belvarex.theme.colors.namedcolor

import androidx.compose.ui.graphics.Color

public data object IceBlue300 : NamedColor {
    override val colorRef: Color = Color(0xFFCDE8F8)
}
