/*
 * Gives implementers of ContentColorScheme default content and icon colours read from WWTheme's
 * textLight and iconLight system tokens.
 */
package com.belvarex.theme.colors

import androidx.compose.runtime.Composable
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor

internal interface DarkScheme : ContentColorScheme {
    @Composable
    override fun contentColor(): NamedColor = WWTheme.systemTokens.textLight
    @Composable
    override fun iconColor(): NamedColor = WWTheme.systemTokens.iconLight
}
