/*
 * Navigates the held controller to the add-ingredients screen route each time it is invoked,
 * passing no arguments or options.
 */
package com.belvarex.food.builder.recipe

import androidx.navigation.NavController
import com.belvarex.e2etrackingflow.details.common.ui.Screen

class BDSRecipeBuilderContentAddIngredients(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            Screen.AddIngredientsScreen.route,
        )
    }
}
