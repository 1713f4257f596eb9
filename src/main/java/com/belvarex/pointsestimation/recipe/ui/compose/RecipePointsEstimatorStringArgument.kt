/*
 * Argument builder that sets a navigation argument's type to NavType.StringType, for route
 * arguments carried as plain strings.
 */
package com.belvarex.pointsestimation.recipe.ui.compose

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object RecipePointsEstimatorStringArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgumentBuilder: NavArgumentBuilder) {
        navArgumentBuilder.type = NavType.StringType
    }
}
