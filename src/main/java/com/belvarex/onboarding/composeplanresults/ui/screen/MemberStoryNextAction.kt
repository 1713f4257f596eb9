/*
 * Builds the member story screen's next-step callback, which logs the next action against the
 * current back stack entry's route and then hands the nav controller to the CTA action registered
 * for this screen.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.belvarex.analytics.Analytics
import com.belvarex.onboarding.composeplanresults.analytics.PlanResultsAnalytics

internal class MemberStoryNextAction(
    private val analytics: Analytics,
    private val navBackStackEntry: NavBackStackEntry,
    private val onCtaClickActions: Map<String, (NavHostController) -> Unit>,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        PlanResultsAnalytics.trackNextAction(
            analytics,
            navBackStackEntry.destination.route.toString()
        )
        // If no action is registered under this key, the call is skipped after tracking.
        onCtaClickActions["onboarding_food_plan_member_story"]?.invoke(navController)
    }
}
