/*
 * Composes the recipe points estimation screen inside WWTheme, passing the same activity down to
 * the screen content.
 */
package com.belvarex.ai.prototypes.features.recipe_points_estimation

import androidx.compose.runtime.Composable
import com.belvarex.theme.WWTheme

class RecipePointsEstimationThemeContent(private val activity: RecipePointsEstimationActivity) {
    @Composable
    fun content() {
        WWTheme {
            RecipePointsEstimationScreenContent(activity).content()
        }
    }
}
