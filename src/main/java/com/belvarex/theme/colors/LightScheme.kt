/*
 * Gives implementers of ContentColorScheme default content and icon colours read from the
 * textDarkInverse and iconDarkInverse system tokens, the counterpart to DarkScheme.
 */
package com.belvarex.theme.colors

import androidx.compose.runtime.Composable
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor

internal interface LightScheme : ContentColorScheme {
    @Composable
    override fun contentColor(): NamedColor = WWTheme.systemTokens.textDarkInverse

    @Composable
    override fun iconColor(): NamedColor = WWTheme.systemTokens.iconDarkInverse
}
