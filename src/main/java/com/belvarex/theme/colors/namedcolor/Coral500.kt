/*
 * A singleton NamedColor with one opaque ARGB value, which CoralTransparent also reuses.
 */
package com.belvarex.theme.colors.namedcolor

import androidx.compose.ui.graphics.Color

public data object Coral500 : NamedColor {
    override val colorRef: Color = Color(0xFFF27E8C)
}
