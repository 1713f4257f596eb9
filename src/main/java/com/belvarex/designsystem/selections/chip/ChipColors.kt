/*
 * Holds twelve NamedColor values, one default, selected and disabled color for each of a chip's
 * background, border, icon and label, and picks one per part from the chip's enabled and selected
 * flags. All four accessors share one order of checks: selected first, then disabled, then the
 * default. Equality, hashing and text output take in all twelve fields, so two instances built
 * from the same colors compare equal.
 */
package com.belvarex.designsystem.selections.chip

import androidx.compose.runtime.Composable
import com.belvarex.theme.colors.namedcolor.NamedColor

/**
 * Colors used for the [Chip]s.
 *
 * See [ChipDefaults.colors] to construct.
 */
class ChipColors(
    private val background: NamedColor,
    private val backgroundSelected: NamedColor,
    private val backgroundDisabled: NamedColor,
    private val border: NamedColor,
    private val borderSelected: NamedColor,
    private val borderDisabled: NamedColor,
    private val icon: NamedColor,
    private val iconSelected: NamedColor,
    private val iconDisabled: NamedColor,
    private val label: NamedColor,
    private val labelSelected: NamedColor,
    private val labelDisabled: NamedColor,
) {
    @Composable
    fun border(enabled: Boolean, selected: Boolean): NamedColor {
        // Selected is checked before enabled, so a chip that is both disabled and selected gets
        // borderSelected, not borderDisabled. For example, enabled=false and selected=true returns
        // borderSelected. Swapping the first two branches would change that result.
        return when {
            selected -> borderSelected
            !enabled -> borderDisabled
            else -> border
        }
    }

    @Composable
    fun background(enabled: Boolean, selected: Boolean): NamedColor {
        // Uses the same order as border, so a selected chip gets backgroundSelected whether or not
        // it is enabled.
        return when {
            selected -> backgroundSelected
            !enabled -> backgroundDisabled
            else -> background
        }
    }

    @Composable
    fun label(enabled: Boolean, selected: Boolean): NamedColor {
        // Uses the same order as border, so a selected but disabled chip gets labelSelected, not
        // labelDisabled.
        return when {
            selected -> labelSelected
            !enabled -> labelDisabled
            else -> label
        }
    }

    @Composable
    fun icon(enabled: Boolean, selected: Boolean): NamedColor {
        // Uses the same order as border, so a selected but disabled chip gets iconSelected, not
        // iconDisabled.
        return when {
            selected -> iconSelected
            !enabled -> iconDisabled
            else -> icon
        }
    }

    /**
     * Compares all twelve colors one by one and returns false at the first mismatch. Keep this
     * field list in step with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChipColors) return false
        if (background != other.background) return false
        if (backgroundSelected != other.backgroundSelected) return false
        if (backgroundDisabled != other.backgroundDisabled) return false
        if (border != other.border) return false
        if (borderSelected != other.borderSelected) return false
        if (borderDisabled != other.borderDisabled) return false
        if (icon != other.icon) return false
        if (iconSelected != other.iconSelected) return false
        if (iconDisabled != other.iconDisabled) return false
        if (label != other.label) return false
        if (labelSelected != other.labelSelected) return false
        if (labelDisabled != other.labelDisabled) return false
        return true
    }

    /**
     * Folds the hashes of all fields, in constructor order, by multiplying by 31 each step. Int
     * overflow wraps silently. It must cover the same fields as equals so that equal instances
     * give equal hashes.
     */
    override fun hashCode(): Int {
        var result = background.hashCode()
        result = 31 * result + backgroundSelected.hashCode()
        result = 31 * result + backgroundDisabled.hashCode()
        result = 31 * result + border.hashCode()
        result = 31 * result + borderSelected.hashCode()
        result = 31 * result + borderDisabled.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + iconSelected.hashCode()
        result = 31 * result + iconDisabled.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + labelSelected.hashCode()
        result = 31 * result + labelDisabled.hashCode()
        return result
    }

    /**
     * Prints every field by name, in constructor order.
     */
    override fun toString(): String {
        return "ChipColors(" +
            "background=$background, " +
            "backgroundSelected=$backgroundSelected, " +
            "backgroundDisabled=$backgroundDisabled, " +
            "border=$border, " +
            "borderSelected=$borderSelected, " +
            "borderDisabled=$borderDisabled, " +
            "icon=$icon, " +
            "iconSelected=$iconSelected, " +
            "iconDisabled=$iconDisabled, " +
            "label=$label, " +
            "labelSelected=$labelSelected, " +
            "labelDisabled=$labelDisabled)"
    }
}
