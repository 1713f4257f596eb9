/*
 * Renders the food-plan budget onboarding step inside the shared plan-results scaffold, with a
 * Next button, fixed body content and back handling. Next records the back-stack entry's route
 * through the injected analytics, then runs the action the map holds under
 * "onboarding_food_plan_budget".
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
 * Implements a composable function type, so an instance can be passed wherever a destination's
 * content lambda is expected.
 */
internal class FoodPlanBudgetScreenContent(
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
        // The screen block uses analytics looked up from the app component, which is a separate
        // lookup from the constructor's analytics used for Next.
        getAppComponent(context).analytics().screen(ScreenName("onboarding_food_plan_budget")) {
            // If the map has no entry for this key, Next tracks but does not navigate. A null
            // route is tracked as the text "null".
            PlanResultsScreenScaffold(
                ctaText = stringResource(id = R.string.next),
                onCtaClicked = {
                    PlanResultsAnalytics.trackNextAction(analytics, "${backStackEntry.destination.route}")
                    onCtaClickActions["onboarding_food_plan_budget"]?.invoke(navController)
                },
                backBehavior = BackBehavior.Enabled { navController.getDefaultBackBehavior().onBackPressed() },
                content = PlanResultsScreenComposableSingletons.lambda4,
            )
        }
    }
}
