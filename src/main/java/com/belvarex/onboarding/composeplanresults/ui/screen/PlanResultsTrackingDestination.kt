/*
 * Hosts the food-tracking onboarding step as a navigation destination and follows the same path as
 * the member-story step. Screen tracking named "onboarding_tracking" wraps a
 * PlanResultsScreenScaffold, the CTA logs a next action with the current route and then runs the
 * action stored under "onboarding_tracking", and back uses the nav controller's default behavior.
 * The body is a fixed content lambda rather than one built from user data.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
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

/**
 * Unlike the member-story step, this one takes no user State, because its body is the same for
 * every user.
 */
internal class PlanResultsTrackingDestination(
    private val context: Context,
    private val navController: NavHostController,
    private val analytics: Analytics,
    private val onCtaClickActions: Map<String, (NavHostController) -> Unit>,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {

        screen(
            analyticsService = context.getAppComponent().analytics(),
            screenName = ScreenName("onboarding_tracking")
        ) {

            // As in the other steps, a null route is logged as "null". A missing
            // "onboarding_tracking" action means the click sends the event and the user stays on
            // this screen.
            PlanResultsScreenScaffold(
                ctaText = stringResource(R.string.how_food_tracking_helps_button_title),
                backBehavior = BackBehavior.Enabled(
                    onBackPressed = { navController.getDefaultBackBehavior().onBackPressed() }
                ),
                onCtaClicked = {
                    PlanResultsAnalytics.trackNextAction(analytics, backStackEntry.destination.route.toString())
                    onCtaClickActions["onboarding_tracking"]?.invoke(navController)
                },
                content = PlanResultsScreenComposableSingletons.lambda6
            )
        }
    }
}
