/*
 * Supplies light and dark color sets for these components and picks one from the system dark-mode
 * setting. The SuggestedRecipesColors interface exposes six colors. Colors implements it with a
 * private constructor, so its only instances come from the companion's light and dark getters. The
 * WWTheme extension at the bottom chooses between them, and IngredientsComponent reads
 * dividerColor through it.
 */
package com.belvarex.food.mealplanning.grocerylist.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.belvarex.theme.colors.legacy.WWColors
import androidx.compose.foundation.isSystemInDarkTheme
import com.belvarex.theme.WWTheme

interface SuggestedRecipesColors {
    val headerBgColor: Color
    val backArrowColor: Color
    val headerTextColor: Color
    val seeAllColor: Color
    val recipePointsColor: Color
    val dividerColor: Color

    /**
     * headerSubtitle and plusIconColor are private and not part of the interface, so code holding
     * a SuggestedRecipesColors cannot read them.
     */
    data class Colors private constructor(
        override val headerBgColor: Color,
        override val backArrowColor: Color,
        override val headerTextColor: Color,
        override val seeAllColor: Color,
        private val headerSubtitle: Color,
        override val recipePointsColor: Color,
        private val plusIconColor: Color,
        override val dividerColor: Color,
    ): SuggestedRecipesColors {
        companion object {
            val light
                @Composable get() = Colors(
                    headerBgColor = WWColors.light.ww100,
                    backArrowColor = Color.White,
                    headerTextColor = Color.Black,
                    seeAllColor = WWColors.light.ww110,
                    headerSubtitle = WWColors.light.ww540,
                    recipePointsColor = WWColors.light.ww100,
                    plusIconColor = WWColors.light.ww510,
                    dividerColor = WWColors.light.ww530,
                )

            val dark
                @Composable get() = Colors(
                    headerBgColor = WWColors.dark.ww510,
                    backArrowColor = WWColors.dark.ww120,
                    headerTextColor = Color.White,
                    seeAllColor = WWColors.dark.ww110,
                    headerSubtitle = WWColors.dark.ww540,
                    recipePointsColor = WWColors.dark.ww100,
                    plusIconColor = WWColors.dark.ww510,
                    dividerColor = WWColors.dark.ww530,
                )
        }
    }
}

/**
 * Only isSystemInDarkTheme decides the result, and none of the WWTheme receiver's own values are
 * used.
 */
internal val WWTheme.suggestedRecipesColors @Composable get() = if (isSystemInDarkTheme()) SuggestedRecipesColors.Colors.dark else SuggestedRecipesColors.Colors.light
