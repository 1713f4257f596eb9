/*
 * Opens the add-ingredients screen from the flagged meal layout. It navigates through the New
 * Relic NavigationController wrapper to the route getRouteWithArgument builds with no argument.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import androidx.navigation.NavHostController
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.belvarex.e2etrackingflow.details.common.ui.Screen

internal class OpenAddIngredientsFromBds(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        NavigationController.navigate(navController, Screen.AddIngredientsScreen.getRouteWithArgument())
    }
}
