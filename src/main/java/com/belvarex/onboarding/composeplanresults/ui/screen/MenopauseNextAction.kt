/*
 * Click handler for the menopause step. It records the route through
 * PlanResultsAnalytics.trackNextAction before running the callback stored under
 * onboarding_menopause, so tracking happens even when navigation does not.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.belvarex.analytics.Analytics
import com.belvarex.onboarding.composeplanresults.analytics.PlanResultsAnalytics

class MenopauseNextAction(
    private val analytics: Analytics,
    private val entry: NavBackStackEntry,
    private val onCtaClickActions: Map<String, (navController: NavHostController) -> Unit>,
    private val navController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        // The route is nullable, so toString turns a missing route into the text null instead of
        // failing.
        PlanResultsAnalytics.trackNextAction(
            analytics,
            entry.destination.route.toString()
        )
        onCtaClickActions["onboarding_menopause"]?.invoke(
            navController
        )
    }
}
