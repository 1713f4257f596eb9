/*
 * Sets the meal builder view model's root-screen flag from the current navigation destination.
 */
package com.belvarex.food.builder.meal

import androidx.navigation.NavHostController
import com.belvarex.e2etrackingflow.details.common.ui.Screen

private fun updateRootScreen(activity: BDSMealBuilderActivity, navController: NavHostController) {
    val route = navController.currentBackStackEntry?.destination?.route

    // No entry or route yields false; containment, not equality, decides the match.
    val isRootScreen = route?.contains(Screen.RecipeBuildScreen.route) == true

    activity.mealBuilderViewModel.isRootScreen = isRootScreen
}
