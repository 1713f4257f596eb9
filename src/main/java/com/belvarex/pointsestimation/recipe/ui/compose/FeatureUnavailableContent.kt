/*
 * Composable destination that shows FeatureUnavailableView and passes it the navigation callback
 * unchanged.
 */
package com.belvarex.pointsestimation.recipe.ui.compose

import androidx.compose.runtime.Composable

internal class FeatureUnavailableContent(
        private val onNavigate: (RecipePointsEstimatorNavDestination?, RecipePointsEstimatorNavDestination?) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        FeatureUnavailableView(onNavigate = onNavigate)
    }
}
