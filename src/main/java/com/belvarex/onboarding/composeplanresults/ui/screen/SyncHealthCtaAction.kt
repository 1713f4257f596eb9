/*
 * Runs the action mapped to "onboarding_sync_health_data" with the nav controller. It does nothing
 * when the map lacks that key and records no analytics.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.navigation.NavHostController

internal class SyncHealthCtaAction(
    private val onCtaClickActions: Map<String, (NavHostController) -> Unit>,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        onCtaClickActions["onboarding_sync_health_data"]?.invoke(navController)
    }
}
