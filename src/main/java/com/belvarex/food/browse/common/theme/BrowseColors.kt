/*
 * Supplies the Browse module's pill and edit-filters colors, picking a light or dark set through
 * the browseColors extension on WWTheme. Within each set, both colors take the same legacy palette
 * value.
 */
package com.belvarex.food.browse.common.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.legacy.WWColors

/**
 * Defines colors for the Browse module.
 */
interface BrowseColors {
    val pillColor: Color
    val editFiltersColor: Color

    /**
     * Because the constructor is private, instances come only from the light and dark getters
     * below.
     */
    data class Colors private constructor(
        override val pillColor: Color,
        override val editFiltersColor: Color
    ) : BrowseColors {
        companion object {
            val light: Colors
                @Composable get() = Colors(
                    pillColor = WWColors.light.ww110,
                    editFiltersColor = WWColors.light.ww110
                )

            val dark: Colors
                @Composable get() = Colors(
                    pillColor = WWColors.dark.ww120,
                    editFiltersColor = WWColors.dark.ww120
                )
        }
    }
}

/**
 * Reads isSystemInDarkTheme on each access, so it must be called from composable code. The choice
 * follows the system setting, and the WWTheme receiver is not used inside the getter.
 */
val WWTheme.browseColors: BrowseColors
    @Composable get() = if (isSystemInDarkTheme()) BrowseColors.Colors.dark else BrowseColors.Colors.light
