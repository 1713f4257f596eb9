/*
 * Holds the normal, pressed and disabled colors of a button. The optional colors fall back through
 * default parameters, so a caller can give only the four required ones: pressedBorder defaults to
 * pressedContent, which defaults to content.
 */
package com.belvarex.designsystem.button.legacy

import androidx.compose.ui.graphics.Color

/**
 * Simple data container for colors that represent the various states of the button.
 */
@Suppress("unused")
@Deprecated("We should move away from default button colors and build buttons with composables")
class WWButtonColors(
    val background: Color,
    val content: Color,
    val disabledBackground: Color,
    val disabledContent: Color,
    private val border: Color = content,
    val pressedBackground: Color = background,
    private val pressedContent: Color = content,
    private val pressedBorder: Color = pressedContent,
    private val disabledBorder: Color = disabledContent
) {
    /**
     * Press state only swaps the color here; disabled colors are read directly from the public
     * fields.
     */
    fun backgroundColor(pressed: Boolean) = if (pressed) pressedBackground else background
    fun contentColor(pressed: Boolean) = if (pressed) pressedContent else content
}
