package com.belvarex.community.common.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.belvarex.theme.WWTheme

interface SemanticColors {
    val appBackground: Color
    val toolbarBackground: Color
    val toolbarBackgroundAlt: Color
    val toolbarText: Color
    val toolbarIcon: Color
    val backIconColor: Color
    val backIconColorAlt: Color
    val contentBackground: Color
    val dividerColor: Color
    val secondaryText: Color

    data class Colors(
        override val appBackground: Color,
        override val toolbarBackground: Color,
        override val toolbarBackgroundAlt: Color,
        override val toolbarText: Color,
        override val toolbarIcon: Color,
        override val backIconColor: Color,
        override val backIconColorAlt: Color,
        override val contentBackground: Color,
        override val dividerColor: Color,
        // Foreground
        val primaryText: Color,
        override val secondaryText: Color,
        val primaryTextInverse: Color
    ) : SemanticColors {

        companion object {
            val light: Colors
                @Composable get() = Colors(
                    appBackground = WWTheme.wwColors.ww520,
                    toolbarBackground = WWTheme.wwColors.ww100,
                    toolbarBackgroundAlt = WWTheme.wwColors.ww500,
                    toolbarText = Color.Black,
                    toolbarIcon = WWTheme.wwColors.ww100,
                    backIconColor = Color.White,
                    backIconColorAlt = WWTheme.wwColors.ww100,
                    contentBackground = Color.White,
                    dividerColor = WWTheme.wwColors.ww520,

                    // Foreground
                    primaryTextInverse = Color.White,
                    primaryText = Color.Black,
                    secondaryText = WWTheme.wwColors.ww540
                )

            val dark: Colors
                @Composable get() = Colors(
                    appBackground = WWTheme.wwColors.ww520,
                    toolbarBackground = WWTheme.wwColors.ww510,
                    toolbarBackgroundAlt = WWTheme.wwColors.ww510,
                    toolbarText = Color.White,
                    toolbarIcon = Color(0xFF6D6D85),
                    backIconColor = WWTheme.wwColors.ww120,
                    backIconColorAlt = WWTheme.wwColors.ww120,
                    contentBackground = WWTheme.wwColors.ww510,
                    dividerColor = WWTheme.wwColors.ww520,

                    // Foreground
                    primaryTextInverse = Color.Black,
                    primaryText = Color.White,
                    secondaryText = WWTheme.wwColors.ww540
                )
        }
    }
}
