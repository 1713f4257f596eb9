/*
 * Maps seven theme-token parameters onto the eleven per-state colors that CheckboxColors picks
 * between, so callers override a few roles instead of every state.
 */
package com.belvarex.designsystem.selections.checkbox

import androidx.compose.runtime.Composable
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor

object CheckboxDefaults {

    /**
     * checkedColor fills both the checked box and the checked border, and disabledColor serves
     * both the disabled checked box and every disabled border, so changing either one moves two
     * slots together.
     */
    @Composable
    fun colors(
        checkedColor: NamedColor = WWTheme.systemTokens.iconBlueCornInverse,
        uncheckedColor: NamedColor = WWTheme.systemTokens.iconGreyInverse,
        checkmarkColor: NamedColor = WWTheme.systemTokens.textLightInverse,
        disabledColor: NamedColor = WWTheme.systemTokens.fillDisabledSecondary,
        disabledIndeterminateColor: NamedColor = WWTheme.systemTokens.fillDisabled,
        labelTextColor: NamedColor = WWTheme.systemTokens.textDarkInverse,
        labelDisabledTextColor: NamedColor = WWTheme.systemTokens.textDisabled
    ): CheckboxColors {
        // Unchecked checkmark and unchecked box always get NamedColor.WhiteTransparent(0f), not a
        // parameter, so callers cannot change them; enabled toggles animate between that value and
        // the checked colors.
        return CheckboxColors(
            checkedCheckmarkColor = checkmarkColor,
            uncheckedCheckmarkColor = NamedColor.WhiteTransparent(0f),
            checkedBoxColor = checkedColor,
            uncheckedBoxColor = NamedColor.WhiteTransparent(0f),
            disabledCheckedBoxColor = disabledColor,
            disabledUncheckedBoxColor = disabledIndeterminateColor,
            checkedBorderColor = checkedColor,
            uncheckedBorderColor = uncheckedColor,
            disabledBorderColor = disabledColor,
            enabledLabelColor = labelTextColor,
            disabledLabelColor = labelDisabledTextColor
        )
    }


}
