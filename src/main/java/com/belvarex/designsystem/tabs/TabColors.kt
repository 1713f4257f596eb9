/*
 * Holds the selected and unselected tab colors plus an optional container color, and builds them
 * from three palettes. defaultColors and design2023Colors pick a light or dark palette from the
 * system dark-mode setting. designSystemColors instead reads the current theme's system tokens and
 * takes each token's colorRef. All three factories are composable, so they can only be called
 * during composition.
 */
package com.belvarex.designsystem.tabs

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.SystemTokens
import com.belvarex.theme.colors.legacy.BrandTheme2023Colors
import com.belvarex.theme.colors.legacy.WWColors

/**
 * unselectedBackground is private, so code outside this class can read every color except that
 * one. containerColor stays null unless a factory sets it.
 */
data class TabColors(
    val selectedBackground: Color,
    private val unselectedBackground: Color,
    val selectedContent: Color,
    val unselectedContent: Color,
    val containerColor: Color? = null
) {
    companion object {
        /**
         * The light and dark presets use the same color for both backgrounds, so only the content
         * colors set the selected tab apart.
         */
        private val light: TabColors = TabColors(
            selectedBackground = WWColors.light.ww500,
            unselectedBackground = WWColors.light.ww500,
            selectedContent = WWColors.light.ww100,
            unselectedContent = WWColors.light.ww540
        )
        private val dark: TabColors = TabColors(
            selectedBackground = WWColors.dark.ww510,
            unselectedBackground = WWColors.dark.ww510,
            selectedContent = WWColors.dark.ww120,
            unselectedContent = WWColors.dark.ww000
        )

        @Composable
        fun defaultColors() = if (isSystemInDarkTheme()) dark else light

        @Composable
        fun design2023Colors(): TabColors {
            val theme = if (isSystemInDarkTheme()) BrandTheme2023Colors.dark
            else BrandTheme2023Colors.light

            return TabColors(
                selectedBackground = theme.layeredBg,
                unselectedBackground = theme.baseBg,
                selectedContent = theme.primaryBrand,
                unselectedContent = theme.bodyText
            )
        }

        @Composable
        fun designSystemColors(): TabColors {
            val systemTokens: SystemTokens = WWTheme.systemTokens
            // Only this factory sets containerColor, and it reuses the token behind
            // unselectedBackground.
            return TabColors(
                selectedBackground = systemTokens.fillBrandLight.colorRef,
                unselectedBackground = systemTokens.fillSpiralBg.colorRef,
                selectedContent = systemTokens.textLight.colorRef,
                unselectedContent = systemTokens.textLightEnabledInverse.colorRef,
                containerColor = systemTokens.fillSpiralBg.colorRef
            )
        }
    }
}
