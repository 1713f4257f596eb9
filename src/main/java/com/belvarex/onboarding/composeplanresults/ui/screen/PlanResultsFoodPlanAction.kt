/*
 * Creates a call-to-action callback that logs a next action with the entry's route, then runs the
 * navigation lambda stored under the food plan key, doing nothing further if that key is absent.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.belvarex.analytics.Analytics
import com.belvarex.onboarding.composeplanresults.analytics.PlanResultsAnalytics

internal fun planResultsFoodPlanAction(
    analytics: Analytics,
    backStackEntry: NavBackStackEntry,
    onCtaClickActions: Map<String, (NavHostController) -> Unit>,
    navController: NavHostController,
) = {
    PlanResultsAnalytics.trackNextAction(analytics, backStackEntry.destination.route.toString())
    onCtaClickActions["onboarding_food_plan_zpf"]?.invoke(navController)
}
