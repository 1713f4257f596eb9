/*
 * Composes RecipePointsEstimationScaffold for the given activity, handing it the intent that
 * activity was started with.
 */
package com.belvarex.ai.prototypes.features.recipe_points_estimation

import androidx.compose.runtime.Composable
import app.ingredients.RecipePointsEstimationScaffold

class RecipePointsEstimationScreenContent(private val activity: RecipePointsEstimationActivity) {

    @Composable
    fun content() {
        RecipePointsEstimationScaffold(intent = activity.intent)
    }
}
