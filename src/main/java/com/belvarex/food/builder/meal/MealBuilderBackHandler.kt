/*
 * Handles back presses in the meal builder, letting the view model act on the root screen and
 * otherwise popping one navigation destination.
 */
package com.belvarex.food.builder.meal

import androidx.navigation.NavHostController
import com.belvarex.food.builder.meal.presentation.MealBuilderAction

internal class MealBuilderBackHandler(
    private val activity: BDSMealBuilderActivity,
    private val navController: NavHostController,
) : () -> Unit {

    override fun invoke() {

        // The flag is read on each press, not cached.
        val isRootScreen = activity.mealBuilderViewModel.isRootScreen
        if (isRootScreen) {
            activity.mealBuilderViewModel.dispatch(action = MealBuilderAction.Back())
        } else {
            navController.popBackStack()
        }
    }
}
