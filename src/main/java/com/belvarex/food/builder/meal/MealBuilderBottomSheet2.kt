/*
 * Callback that navigates to the add-ingredients screen with true as its route argument, pushing a
 * new destination each call.
 */
package com.belvarex.food.builder.meal

import androidx.navigation.NavHostController
import com.belvarex.e2etrackingflow.details.common.ui.Screen

internal class MealBuilderBottomSheet2(
    private val navController: NavHostController,
) : () -> Unit {

    override fun invoke() {
        navController.navigate(
            route = Screen.AddIngredientsScreen.getRouteWithArgument(true)
        )
    }
}
