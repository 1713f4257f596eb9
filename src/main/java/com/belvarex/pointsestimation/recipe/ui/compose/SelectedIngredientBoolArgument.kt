/*
 * Sets a navigation argument's type to boolean, for use as a navArgument builder block.
 */
package com.belvarex.pointsestimation.recipe.ui.compose

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object SelectedIngredientBoolArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(argument: NavArgumentBuilder) {
        argument.type = NavType.BoolType
    }
}
