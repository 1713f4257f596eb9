/*
 * Click handler for the points basics call-to-action. It reports the current route to
 * PlanResultsAnalytics.trackNextAction and then invokes the callback mapped to
 * onboarding_food_plan_points_basics with navController.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.belvarex.analytics.Analytics
import com.belvarex.onboarding.composeplanresults.analytics.PlanResultsAnalytics

class PointsBasicsNextAction(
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
        // An absent key makes this call a no-op, so only the tracking runs.
        onCtaClickActions["onboarding_food_plan_points_basics"]?.invoke(
            navController
        )
    }
}
