/*
 * Renders the menopause onboarding step in the shared plan-results scaffold, with a Next button
 * and back handling around the MenopauseOnboardingScreen content. Next logs the current route
 * through the injected analytics before it runs the action registered for "onboarding_menopause".
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.screen
import com.belvarex.foundation.getAppComponent
import com.belvarex.onboarding.R
import com.belvarex.onboarding.composeplanresults.analytics.PlanResultsAnalytics
import com.belvarex.onboarding.composeplanresults.extension.BackBehavior
import com.belvarex.onboarding.composeplanresults.extension.getDefaultBackBehavior

internal class MenopauseScreenContent(
    private val context: Context,
    private val navController: NavHostController,
    private val analytics: Analytics,
    private val onCtaClickActions: Map<String, (NavHostController) -> Unit>
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The screen block is driven by the app component's analytics, not by the analytics
        // instance passed to the constructor.
        getAppComponent(context).analytics().screen(ScreenName("onboarding_menopause")) {
            // Back calls getDefaultBackBehavior at each press rather than once at composition. If
            // no action is mapped to this key, Next only tracks.
            PlanResultsScreenScaffold(
                ctaText = stringResource(id = R.string.next),
                onCtaClicked = {
                    PlanResultsAnalytics.trackNextAction(analytics, "${backStackEntry.destination.route}")
                    onCtaClickActions["onboarding_menopause"]?.invoke(navController)
                },
                backBehavior = BackBehavior.Enabled { navController.getDefaultBackBehavior().onBackPressed() }
            ) {
                // The scaffold passes its padding to the content, and the padding is applied here
                // so the content is inset by the space the scaffold reserves.
                MenopauseOnboardingScreen(modifier = Modifier.padding(it))
            }
        }
    }
}
