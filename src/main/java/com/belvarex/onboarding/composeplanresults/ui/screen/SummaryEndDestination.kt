/*
 * Navigation destination that closes the plan results flow. It renders
 * PlanResultsCompletionContent inside the analytics screen helper under the name
 * onboarding_summary_end. The dependencies it receives are forwarded together with the user state
 * holder.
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
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.user.model.User

@Composable
fun SummaryEndDestination(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    context: Context,
    analytics: Analytics,
    onCtaClickActions: Map<String, (navController: NavHostController) -> Unit>,
    navController: NavHostController,
    userState: State<User>
) {

    screen(
        analyticsService = context.appComponent.analytics(),
        ScreenName("onboarding_summary_end")
    ) {
        // The call builds a callable from the dependencies, and the trailing () runs it at once
        // inside the screen block. userState is forwarded as a State holder rather than a value,
        // so the user is read further down.
        PlanResultsCompletionContent(
            analytics,
            entry,
            onCtaClickActions,
            navController, userState
        )()

    }
}
