/*
 * Picks theme color tokens for each part of a selection row from its enabled and destructive
 * flags. Every function reads WWTheme.systemTokens and is marked @Composable, so it must be called
 * during composition. Background and divider resolve to a Color through colorRef, while the other
 * functions return a NamedColor for the caller to resolve.
 */
package com.belvarex.designsystem.lists

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor

internal object SelectionRowColors {

    @Composable
    fun backgroundColor(enabled: Boolean): Color =
        if (enabled) WWTheme.systemTokens.inputFill.colorRef
        else WWTheme.systemTokens.fillDisabled.colorRef

    @Composable
    fun leadingIconTint(enabled: Boolean, destructive: Boolean): NamedColor {
        val tokens = WWTheme.systemTokens
        // Disabled is tested first, so enabled=false with destructive=true gives iconDisabled, not
        // the destructive tint.
        return when {
            !enabled -> tokens.iconDisabled
            destructive -> tokens.iconDestructiveInverse
            else -> tokens.iconBlueCornInverse
        }
    }

    @Composable
    fun labelTextColor(enabled: Boolean, destructive: Boolean): NamedColor {
        val tokens = WWTheme.systemTokens
        // Same order as the icon tint: disabled overrides destructive.
        return when {
            !enabled -> tokens.textDisabled
            destructive -> tokens.textDestructive
            else -> tokens.textDarkInverse
        }
    }

    @Composable
    fun helperTextColor(enabled: Boolean): NamedColor =
        if (enabled) WWTheme.systemTokens.textGreyInverse
        else WWTheme.systemTokens.textDisabled

    @Composable
    fun trailingTextColor(enabled: Boolean): NamedColor =
        if (enabled) WWTheme.systemTokens.textDarkInverse
        else WWTheme.systemTokens.textDisabled

    @Composable
    fun trailingIconColor(enabled: Boolean): NamedColor =
        if (enabled) WWTheme.systemTokens.iconGreyInverse
        else WWTheme.systemTokens.iconDisabled

    /**
     * Unlike the other colors, the divider ignores the enabled state.
     */
    @Composable
    fun dividerColor(): Color = WWTheme.systemTokens.border.colorRef
}
