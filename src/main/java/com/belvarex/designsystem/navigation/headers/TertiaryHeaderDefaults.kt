/*
 * Builds the tertiary header's colours from fixed theme system tokens. Unlike the secondary
 * defaults, it takes no type argument, so every tertiary header gets the same colours.
 */
package com.belvarex.designsystem.navigation.headers

import androidx.compose.runtime.Composable

import com.belvarex.theme.WWTheme

public object TertiaryHeaderDefaults {
    @Composable
    public fun colors(): HeaderColors =
        HeaderColors(
            background = WWTheme.systemTokens.fillSheet,
            iconColor = WWTheme.systemTokens.iconBlueCornInverse,
            textColor = WWTheme.systemTokens.textDarkInverse,
        )
}
