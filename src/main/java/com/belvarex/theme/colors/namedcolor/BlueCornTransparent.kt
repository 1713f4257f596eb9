package com.belvarex.theme.colors.namedcolor

import androidx.compose.ui.graphics.Color

/**
 * Not a data class, so two instances with equal alpha aren't equal.
 */
public class BlueCornTransparent(
    private val alpha: Float
) : NamedColor {
    /**
     * Alpha replaces BlueCorn700's, e.g. 0.1f gives a faint tint; keep within 0..1.
     */
    override val colorRef: Color = BlueCorn700.colorRef.copy(alpha = alpha)
}
