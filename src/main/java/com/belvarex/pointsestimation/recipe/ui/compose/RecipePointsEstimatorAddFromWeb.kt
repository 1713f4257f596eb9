/*
 * Wraps the web-import screen as a composable function object, so a navigation graph can hold it
 * as a plain value; invoking it renders RecipeAddFromWeb with the captured view model, auto-import
 * flag and navigation callback, all passed through unchanged.
 */
package com.belvarex.pointsestimation.recipe.ui.compose

import androidx.compose.runtime.Composable
import com.belvarex.pointsestimation.recipe.ui.RecipePointsEstimatorViewModel

internal class RecipePointsEstimatorAddFromWeb(
    private val viewModel: RecipePointsEstimatorViewModel,
    private val autoImportDisabled: Boolean,
    private val onNavigate: (
        nextDestination: RecipePointsEstimatorNavDestination,
        popupTo: RecipePointsEstimatorNavDestination?,
    ) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        RecipeAddFromWeb(
            viewModel = viewModel,
            autoImportDisabled = autoImportDisabled,
            onNavigate = onNavigate,
        )
    }
}
