/*
 * Puts the estimator screen inside the app theme and feeds it the activity's recipe URL, time of
 * day, web-share and auto-import values. A back press finishes the activity.
 */
package com.belvarex.pointsestimation.recipe.ui

import androidx.compose.runtime.Composable
import com.belvarex.pointsestimation.recipe.ui.compose.RecipePointsEstimatorScreen
import com.belvarex.theme.WWTheme

internal class RecipePointsEstimatorContent(
    private val activity: RecipePointsEstimatorActivity
) {

    @Composable
    fun Content() {
        WWTheme {
            RecipePointsEstimatorScreen(
                recipeUrl = activity.recipeUrl,
                timeOfDay = activity.timeOfDay,
                webShare = activity.webShare,
                autoImportDisabled = activity.autoImportDisabled,
                onBackPressed = activity::finish
            )
        }
    }
}
