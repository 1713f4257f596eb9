/*
 * Nav options block that pops the back stack up to the given destination's route, or leaves the
 * options unchanged when popUpTo is null.
 */
package com.belvarex.pointsestimation.recipe.ui.compose

import androidx.navigation.NavOptionsBuilder

internal class RecipePointsEstimatorPopUpTo(
    private val popUpTo: RecipePointsEstimatorNavDestination?,
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        popUpTo?.let { destination -> navOptionsBuilder.popUpTo(destination.destination) }
    }
}
