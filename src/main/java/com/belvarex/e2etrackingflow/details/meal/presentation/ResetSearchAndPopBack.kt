/*
 * Leaves the search screen. It dispatches ResetSearchResults to the view model first, then pops
 * the current destination off the back stack through the NavigationController wrapper.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import androidx.navigation.NavHostController
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController

internal class ResetSearchAndPopBack(
    private val viewModel: MealDetailsViewModel,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        viewModel.dispatch(Action.ResetSearchResults)
        NavigationController.popBackStack(navController)
    }
}
