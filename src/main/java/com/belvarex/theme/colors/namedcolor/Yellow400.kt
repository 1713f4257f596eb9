/*
 * Provides Yellow400 as a singleton NamedColor in the default sRGB color space.
 */
package com.belvarex.theme.colors.namedcolor

import androidx.compose.ui.graphics.Color

internal data object Yellow400 : NamedColor {
    override val colorRef: Color = Color(0xFFFFDE94)
}
