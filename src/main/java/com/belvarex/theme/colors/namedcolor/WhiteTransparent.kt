/*
 * Gives White's color with a caller-chosen alpha; as a plain class, instances compare by identity.
 */
package com.belvarex.theme.colors.namedcolor

import androidx.compose.ui.graphics.Color

internal class WhiteTransparent(
    private val alpha: Float
) : NamedColor {
    override val colorRef: Color = White.colorRef.copy(alpha = alpha)
}
