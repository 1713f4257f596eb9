/*
 * Builds Coral500's color with a caller-chosen alpha, fixed once at construction.
 */
package com.belvarex.theme.colors.namedcolor

import androidx.compose.ui.graphics.Color

/**
 * Not a data class, so two instances with equal alpha are still unequal.
 */
public class CoralTransparent(
    private val alpha: Float
) : NamedColor {
    override val colorRef: Color = Coral500.colorRef.copy(alpha = alpha)
}
