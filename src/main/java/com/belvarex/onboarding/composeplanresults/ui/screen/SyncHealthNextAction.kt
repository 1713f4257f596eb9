/*
 * Next-button handler for the sync-health step. It logs the route of the captured back-stack entry
 * through analytics, then runs the action stored under "onboarding_sync_health_data".
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.belvarex.analytics.Analytics
import com.belvarex.onboarding.composeplanresults.analytics.PlanResultsAnalytics

internal class SyncHealthNextAction(
    private val analytics: Analytics,
    private val entry: NavBackStackEntry,
    private val onCtaClickActions: Map<String, (NavHostController) -> Unit>,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        PlanResultsAnalytics.trackNextAction(
            analytics,
            "${entry.destination.route}"
        )
        // Tracking comes first, so the event is recorded even when no action is mapped.
        onCtaClickActions["onboarding_sync_health_data"]?.invoke(navController)
    }
}
