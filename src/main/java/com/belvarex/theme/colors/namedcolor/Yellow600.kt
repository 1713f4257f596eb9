/*
 * Provides Yellow600, a constant NamedColor; animating toward it converts the result back into
 * sRGB.
 */
package com.belvarex.theme.colors.namedcolor

import androidx.compose.ui.graphics.Color

internal data object Yellow600 : NamedColor {
    override val colorRef: Color = Color(0xFFE5B957)
}
