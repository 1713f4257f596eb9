/*
 * Provides White, whose colorRef is also the base color that WhiteTransparent copies.
 */
package com.belvarex.theme.colors.namedcolor

import androidx.compose.ui.graphics.Color

internal data object White : NamedColor {
    override val colorRef: Color = Color(0xFFFFFFFF)
}
