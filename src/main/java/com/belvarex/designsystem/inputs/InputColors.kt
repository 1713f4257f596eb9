/*
 * Maps an input's enabled, error, focus and hover state to theme color tokens, reading them from
 * WWTheme.systemTokens during composition.
 */
package com.belvarex.designsystem.inputs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor

internal object InputColors {
    @Composable
    fun background(enabled: Boolean): NamedColor =
        if (enabled) {
            WWTheme.systemTokens.inputFill
        } else {
            WWTheme.systemTokens.fillDisabled
        }
    
    @Composable
    fun icon(enabled: Boolean): NamedColor {
        val systemTokens = WWTheme.systemTokens
        // The token is cached per value of enabled; systemTokens is not a key, so the token is
        // read again only when enabled changes.
        return remember(enabled) {
            if (enabled) {
                systemTokens.iconBlueCornInverse
            } else {
                systemTokens.iconDisabled
            }
        }
    }
    
    /**
     * Disabled outranks error, and error outranks focus or hover. For example, enabled with
     * isError and isFocused both true gives inputBorderDestructive.
     */
    @Composable
    fun border(
        enabled: Boolean,
        isError: Boolean,
        isFocused: Boolean = false,
        isHovered: Boolean = false,
    ): NamedColor =
        if (!enabled) {
            WWTheme.systemTokens.inputBorderDisabled
        } else if (isError) {
            WWTheme.systemTokens.inputBorderDestructive
        } else if (isFocused || isHovered) {
            WWTheme.systemTokens.inputBorderActive
        } else {
            WWTheme.systemTokens.inputBorder
        }
    
    /**
     * Same precedence as border, without focus states: a disabled field shows textDisabled even
     * when isError is true.
     */
    @Composable
    fun labelText(enabled: Boolean, isError: Boolean): NamedColor =
        if (!enabled) {
            WWTheme.systemTokens.textDisabled
        } else if (isError) {
            WWTheme.systemTokens.textDestructive
        } else {
            WWTheme.systemTokens.textGreyInverse
        }
}
