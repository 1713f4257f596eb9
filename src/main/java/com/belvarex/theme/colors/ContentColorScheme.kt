/*
 * Defines a closed set of color schemes, each naming one background token; content and icon colors
 * are looked up from the system tokens against that background, with the icon color falling back
 * to the content color.
 */
package com.belvarex.theme.colors

import androidx.compose.runtime.Composable
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor

sealed interface ContentColorScheme {
    @Composable fun background(): NamedColor

    @Composable
    fun contentColor(): NamedColor =
        // The foreground that the system tokens pair with the background; Unspecified where none
        // is paired.
        WWTheme.systemTokens.contentColorFor(background()) ?: NamedColor.Unspecified

    @Composable
    fun iconColor(): NamedColor {
        // Falls back to contentColor(), so a background with no pairing yields Unspecified for
        // both.
        return WWTheme.systemTokens.iconColorFor(background()) ?: contentColor()
    }

    sealed interface LightScheme: ContentColorScheme

    /**
     * Marker for schemes on a dark background; PrimaryDark is its only member here.
     */
    sealed interface DarkScheme: ContentColorScheme

    data object Secondary: LightScheme {
        @Composable
        override fun background(): NamedColor = WWTheme.systemTokens.bgGrey
    }

    data object PrimaryLight: LightScheme {
        @Composable
        override fun background(): NamedColor = WWTheme.systemTokens.bgLight
    }

    /**
     * Shares PrimaryLight's background, so only object identity and equality tell the two apart.
     */
    data object SecondaryPage: LightScheme {
        @Composable
        override fun background(): NamedColor = WWTheme.systemTokens.bgLight
    }

    data object PrimaryDark: DarkScheme {
        @Composable
        override fun background(): NamedColor = WWTheme.systemTokens.fillNav
    }

    data object Tertiary: LightScheme {
        @Composable
        override fun background(): NamedColor = WWTheme.systemTokens.fillSheet
    }
}
