/*
 * Shows the onboarding step that asks the user to sync health data. The scaffold sits inside an
 * analytics screen wrapper named "onboarding_sync_health_data". Next, Skip and back are each
 * handled by a separate action object built here from the same nav controller, and the caller's
 * CTA action map goes to both buttons.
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
import com.belvarex.onboarding.composeplanresults.extension.BackBehavior

/**
 * Screen tracking takes its analytics service from the app component reached through the context.
 * The injected analytics instance goes only to the Next action.
 */
class PlanResultsSyncHealthDataContent(
    private val context: Context,
    private val navController: NavHostController,
    private val analytics: Analytics,
    private val onCtaClickActions: Map<String, (NavHostController) -> Unit>,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Each composition rebuilds the wrapped scaffold under this fixed screen name.
        screen(
            analyticsService = context.getAppComponent().analytics(),
            screenName = ScreenName("onboarding_sync_health_data")
        ) {
            // Only the primary Next action gets the analytics instance and the back-stack entry.
            // The secondary Skip action gets only the action map and the nav controller. The
            // content lambda builds a new SyncHealthDataScreenContent on each call and passes it
            // the scaffold's padding values.
            PlanResultsScreenScaffold(
                ctaText = stringResource(R.string.next),
                backBehavior = BackBehavior.Enabled(SyncHealthBackAction(navController)),
                secondaryCtaText = stringResource(R.string.profile_assessment_skip),
                onSecondaryCtaClicked = SyncHealthCtaAction(onCtaClickActions, navController),
                onCtaClicked = SyncHealthNextAction(
                    analytics = analytics,
                    entry = backStackEntry,
                    onCtaClickActions = onCtaClickActions,
                    navController = navController
                ),
                content = { SyncHealthDataScreenContent(navController)(it) },
            )
        }
    }
}
