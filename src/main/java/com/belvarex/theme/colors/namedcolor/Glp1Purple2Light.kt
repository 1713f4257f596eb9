/*
 * Supplies a single fixed, fully opaque ARGB color as a singleton NamedColor.
 */
package com.belvarex.theme.colors.namedcolor

import androidx.compose.ui.graphics.Color

public data object Glp1Purple2Light : NamedColor {
    override val colorRef: Color = Color(0xFFF7EEFC)
}
