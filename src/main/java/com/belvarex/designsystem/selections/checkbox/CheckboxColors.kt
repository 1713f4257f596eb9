package com.belvarex.designsystem.selections.checkbox

import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.colors.namedcolor.animateNamedColorAsState

/**
 * Represents the colors used by a [Checkbox][com.belvarex.designsystem.selections.checkbox.Checkbox] in different states.
 */
class CheckboxColors constructor(
    private val checkedCheckmarkColor: NamedColor,
    private val uncheckedCheckmarkColor: NamedColor,
    private val checkedBoxColor: NamedColor,
    private val uncheckedBoxColor: NamedColor,
    private val disabledCheckedBoxColor: NamedColor,
    private val disabledUncheckedBoxColor: NamedColor,
    private val checkedBorderColor: NamedColor,
    private val uncheckedBorderColor: NamedColor,
    private val disabledBorderColor: NamedColor,
    private val enabledLabelColor: NamedColor,
    private val disabledLabelColor: NamedColor
) {
    /**
     * Returns a [State] object of the color of the checkmark inside this Checkbox, depending on
     * the [ToggleableState].
     *
     * @param state value [ToggleableState] of the checkbox
     */

    @Composable
    internal fun checkmarkColor(state: ToggleableState): State<NamedColor> {
        val target = if (state == ToggleableState.Off) {
            uncheckedCheckmarkColor
        } else {
            checkedCheckmarkColor
        }

        // Leaving Off animates over 50 ms and entering Off over 100 ms, so the checkmark appears
        // faster than it fades. ToggleableState.On is the only other state the when blocks below
        // handle.
        val duration = if (state == ToggleableState.Off) 100 else 50
        return animateNamedColorAsState(
            targetValue = target, spec = tween(duration)
        )
    }

    /**
     * Represents the color that should be used for a [Checkbox]'s box, depending on [enabled] and
     * [state].
     *
     * @param enabled whether the Checkbox is enabled or not
     * @param state value [ToggleableState] of the checkbox
     */

    @Composable
    internal fun boxColor(enabled: Boolean, state: ToggleableState): State<NamedColor> {
        val target: NamedColor = if (enabled) {
            when (state) {
                ToggleableState.On -> checkedBoxColor
                ToggleableState.Off -> uncheckedBoxColor
            }
        } else {
            when (state) {
                ToggleableState.On -> disabledCheckedBoxColor
                ToggleableState.Off -> disabledUncheckedBoxColor
            }
        }

        // The branch taken depends on enabled, so toggling enabled swaps animateNamedColorAsState
        // for rememberUpdatedState at this call site. Any animation in progress is dropped and
        // restarts from the target when the checkbox is enabled again.
        return if (enabled) {
            val duration = if (state == ToggleableState.Off) 100 else 50
            animateNamedColorAsState(
                targetValue = target, spec = tween(duration)
            )
        } else {
            // A disabled box changes color at once, with no animation. rememberUpdatedState still
            // returns a State, so callers read both branches the same way.
            rememberUpdatedState(newValue = target)
        }
    }

    /**
     * Represents the color that should be used for a [Checkbox]'s label, depending on [enabled].
     *
     * @param enabled whether the Checkbox is enabled or not
     */
    @Composable
    internal fun labelColor(enabled: Boolean): NamedColor {
        // The label has no checked or unchecked variant and returns a plain color rather than a
        // State, so it never animates.
        return if (enabled) {
            enabledLabelColor
        } else {
            disabledLabelColor
        }
    }

    /**
     * Represents the color that should be used for a [Checkbox]'s border, depending on [enabled] and
     * [state].
     *
     * @param enabled whether the Checkbox is enabled or not
     * @param state value [ToggleableState] of the checkbox
     */
    @Composable
    internal fun borderColor(enabled: Boolean, state: ToggleableState): State<NamedColor> {
        val target: NamedColor = if (enabled) {
            when (state) {
                ToggleableState.On -> checkedBorderColor
                ToggleableState.Off -> uncheckedBorderColor
            }
        } else {
            when (state) {
                // Both states map to one disabled border color, so a disabled checkbox shows its
                // state only through the box fill.
                ToggleableState.On, ToggleableState.Off -> disabledBorderColor
            }
        }

        return if (enabled) {
            // These durations match boxColor and checkmarkColor, so the border, box and checkmark
            // finish their transitions together.
            val duration = if (state == ToggleableState.Off) 100 else 50
            animateNamedColorAsState(
                targetValue = target, spec = tween(duration)
            )
        } else {
            rememberUpdatedState(newValue = target)
        }
    }

    /**
     * Equality compares all eleven colors, so two instances built from the same tokens are equal
     * even when they are different objects.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckboxColors) return false

        if (checkedCheckmarkColor != other.checkedCheckmarkColor) return false
        if (uncheckedCheckmarkColor != other.uncheckedCheckmarkColor) return false
        if (checkedBoxColor != other.checkedBoxColor) return false
        if (uncheckedBoxColor != other.uncheckedBoxColor) return false
        if (disabledCheckedBoxColor != other.disabledCheckedBoxColor) return false
        if (disabledUncheckedBoxColor != other.disabledUncheckedBoxColor) return false
        if (checkedBorderColor != other.checkedBorderColor) return false
        if (uncheckedBorderColor != other.uncheckedBorderColor) return false
        if (disabledBorderColor != other.disabledBorderColor) return false
        if (enabledLabelColor != other.enabledLabelColor) return false
        if (disabledLabelColor != other.disabledLabelColor) return false

        return true
    }

    /**
     * This follows the same field order as equals, so equal instances always produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = checkedCheckmarkColor.hashCode()
        result = 31 * result + uncheckedCheckmarkColor.hashCode()
        result = 31 * result + checkedBoxColor.hashCode()
        result = 31 * result + uncheckedBoxColor.hashCode()
        result = 31 * result + disabledCheckedBoxColor.hashCode()
        result = 31 * result + disabledUncheckedBoxColor.hashCode()
        result = 31 * result + checkedBorderColor.hashCode()
        result = 31 * result + uncheckedBorderColor.hashCode()
        result = 31 * result + disabledBorderColor.hashCode()
        result = 31 * result + enabledLabelColor.hashCode()
        result = 31 * result + disabledLabelColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "CheckboxColors(checkedCheckmarkColor=$checkedCheckmarkColor, " +
                "uncheckedCheckmarkColor=$uncheckedCheckmarkColor, " +
                "checkedBoxColor=$checkedBoxColor, " +
                "uncheckedBoxColor=$uncheckedBoxColor, " +
                "disabledCheckedBoxColor=$disabledCheckedBoxColor, " +
                "disabledUncheckedBoxColor=$disabledUncheckedBoxColor, " +
                "checkedBorderColor=$checkedBorderColor, " +
                "uncheckedBorderColor=$uncheckedBorderColor, " +
                "disabledBorderColor=$disabledBorderColor, " +
                "enabledLabelColor=$enabledLabelColor, " +
                "disabledLabelColor=$disabledLabelColor)"
    }
}
