/*
 * Exposes the plan results summary screen as a composable route called inside an animated
 * navigation destination. Each call wraps the content in the analytics screen helper tagged
 * onboarding_summary_points. It forwards the back stack entry, CTA action map, nav controller and
 * observed user state to PlanResultsSummaryContent.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.screen
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent

internal class PlanResultsSummaryRoute(
    private val context: Context,
    private val analytics: Analytics,
    private val onCtaClickActions: Map<String, (NavHostController) -> Unit>,
    private val navController: NavHostController,
    private val userState: State<User>,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // The screen wrapper takes its analytics from the app component, while the content
        // receives the constructor's analytics instance. The trailing () invokes whatever
        // PlanResultsSummaryContent builds, so it renders within this call.
        screen(
            context.getAppComponent().analytics(),
            ScreenName("onboarding_summary_points"),
            content = {
                PlanResultsSummaryContent(
                    analytics = analytics,
                    backStackEntry = backStackEntry,
                    onCtaClickActions = onCtaClickActions,
                    navController = navController,
                    userState = userState
                )()
            }
        )
    }
}
