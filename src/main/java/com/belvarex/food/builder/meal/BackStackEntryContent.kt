/*
 * Shows the recipe-build destination by handing the shared navigation controller and meal builder
 * state to the activity's bottom sheet composable; the nav graph builds it and calls it like a
 * function.
 */
package com.belvarex.food.builder.meal

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.belvarex.food.builder.meal.presentation.MealBuilderState

internal class BackStackEntryContent(
    private val activity: BDSMealBuilderActivity,
    private val navController: NavHostController,
    private val state: State<MealBuilderState>,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The state goes in as a State holder, not its value, so the sheet reads the current meal
        // builder state when it recomposes.
        activity.MealBuilderBottomSheet(
            navController = navController,
            state = state
        )

    }
}
