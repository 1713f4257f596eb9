/*
 * Opens the add-ingredients screen by navigating the given controller to that screen's route,
 * packaged as a no-argument callback.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import androidx.navigation.NavHostController
import com.belvarex.e2etrackingflow.details.common.ui.Screen

class NavigateToAddIngredients(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(route = Screen.AddIngredientsScreen.route)
    }
}
