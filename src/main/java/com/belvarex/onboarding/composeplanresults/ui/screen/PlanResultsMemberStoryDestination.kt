/*
 * Hosts the member-story onboarding step as a navigation destination. Its invoke wraps the screen
 * in screen tracking named "onboarding_food_plan_member_story", then lays out a
 * PlanResultsScreenScaffold whose body is MemberStoryContent built from the current user. The CTA
 * first records a next action tagged with the back stack entry's route, then runs the action
 * stored under "onboarding_tracking". Back presses are handed to the nav controller's default back
 * behavior.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.screen
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.onboarding.R
import com.belvarex.onboarding.composeplanresults.analytics.PlanResultsAnalytics
import com.belvarex.onboarding.composeplanresults.extension.BackBehavior
import com.belvarex.onboarding.composeplanresults.extension.getDefaultBackBehavior

/**
 * Implements the composable function type that a navigation destination takes, so an instance can
 * serve directly as that destination's content.
 */
internal class PlanResultsMemberStoryDestination(
    private val context: Context,
    private val navController: NavHostController,
    private val analytics: Analytics,
    private val onCtaClickActions: Map<String, (NavHostController) -> Unit>,
    private val user: State<User>
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {

        // Screen tracking uses the analytics reached through the context's app component, while
        // the CTA event uses the injected analytics field.
        screen(
            analyticsService = context.getAppComponent().analytics(),
            screenName = ScreenName("onboarding_food_plan_member_story")
        ) {

            // The default back behavior is looked up on each press rather than captured once.
            // MemberStoryContent is built with the user State and then invoked with the scaffold's
            // content argument.
            PlanResultsScreenScaffold(
                ctaText = stringResource(R.string.member_story_button_title),
                backBehavior = BackBehavior.Enabled(
                    onBackPressed = { navController.getDefaultBackBehavior().onBackPressed() }
                ),
                onCtaClicked = {
                    PlanResultsAnalytics.trackNextAction(analytics, backStackEntry.destination.route.toString())
                    onCtaClickActions["onboarding_tracking"]?.invoke(navController)
                },
                content = { MemberStoryContent(user)(it) }
            )
        }
    }
}
