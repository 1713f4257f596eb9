/*
 * Click handler for the points system call-to-action. When invoked, it first reports the current
 * route through PlanResultsAnalytics.trackNextAction and then runs the navigation callback
 * registered for this step.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.belvarex.analytics.Analytics
import com.belvarex.onboarding.composeplanresults.analytics.PlanResultsAnalytics

class FoodPlanPointsSystemNextAction(
    private val analytics: Analytics,
    private val entry: NavBackStackEntry,
    private val onCtaClickActions: Map<String, (navController: NavHostController) -> Unit>,
    private val navController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        PlanResultsAnalytics.trackNextAction(
            analytics,
            entry.destination.route.toString()
        )
        // The lookup key matches the destination's screen name. If the map has no entry for it,
        // the click is tracked but nothing navigates.
        onCtaClickActions["onboarding_food_plan_points_system"]?.invoke(
            navController
        )
    }
}
