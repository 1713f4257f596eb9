/*
 * Holds seven NamedColor values and picks a button's background, content or icon color from its
 * enabled flag, plus the active flag for the background. Each picker is composable: it chooses a
 * target color and returns the current value of animateNamedColorAsState for it, so it must be
 * called from composition. Equality, hashing and the string form cover all seven colors, so
 * instances built from the same colors compare equal.
 */
package com.belvarex.designsystem.button

import androidx.compose.runtime.Composable
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.colors.namedcolor.animateNamedColorAsState

class ButtonColors(
    private val backgroundColor: NamedColor,
    private val backgroundColorActive: NamedColor,
    private val contentColor: NamedColor,
    private val iconColor: NamedColor,
    private val disabledBackgroundColor: NamedColor,
    private val disabledContentColor: NamedColor,
    private val disabledIconColor: NamedColor,
) {
    @Composable
    fun backgroundColor(enabled: Boolean, active: Boolean): NamedColor {
        // Disabled takes priority: enabled false with active true still yields
        // disabledBackgroundColor.
        val target = when {
            !enabled -> disabledBackgroundColor
            active -> backgroundColorActive
            else -> backgroundColor
        }
        return animateNamedColorAsState(target).value
    }

    @Composable
    fun contentColor(enabled: Boolean): NamedColor {
        // Content color depends only on enabled; there is no active variant.
        val target = if (enabled) contentColor else disabledContentColor
        return animateNamedColorAsState(target).value
    }

    @Composable
    fun iconColor(enabled: Boolean): NamedColor {
        val target = if (enabled) iconColor else disabledIconColor
        return animateNamedColorAsState(target).value
    }

    /**
     * Equal only when every one of the seven colors matches its counterpart.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ButtonColors) return false

        if (backgroundColor != other.backgroundColor) return false
        if (backgroundColorActive != other.backgroundColorActive) return false
        if (contentColor != other.contentColor) return false
        if (iconColor != other.iconColor) return false
        if (disabledBackgroundColor != other.disabledBackgroundColor) return false
        if (disabledContentColor != other.disabledContentColor) return false
        if (disabledIconColor != other.disabledIconColor) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the seven hashes in field order with the usual 31 multiplier, over the same fields
        // equals compares, so equal instances hash alike.
        var result = backgroundColor.hashCode()
        result = 31 * result + backgroundColorActive.hashCode()
        result = 31 * result + contentColor.hashCode()
        result = 31 * result + iconColor.hashCode()
        result = 31 * result + disabledBackgroundColor.hashCode()
        result = 31 * result + disabledContentColor.hashCode()
        result = 31 * result + disabledIconColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "ButtonColors(backgroundColor=$backgroundColor, backgroundColorActive=$backgroundColorActive, contentColor=$contentColor, iconColor=$iconColor, disabledBackgroundColor=$disabledBackgroundColor, disabledContentColor=$disabledContentColor, disabledIconColor=$disabledIconColor)"
    }
}
