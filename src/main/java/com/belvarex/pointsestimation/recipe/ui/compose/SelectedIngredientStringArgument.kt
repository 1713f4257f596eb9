package com.belvarex.pointsestimation.recipe.ui.compose

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Declares a selected-ingredient route argument as a string.
 */
internal object SelectedIngredientStringArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(argument: NavArgumentBuilder) {
        argument.type = NavType.StringType
    }
}
