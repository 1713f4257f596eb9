/*
 * Shows the final onboarding completion screen as a no-argument composable object. Its invoke
 * builds a PlanResultsScreenScaffold with dark top and bottom bars, a title that includes the
 * user's first name, and back navigation disabled, so the CTA is the only way forward. The CTA
 * logs a next action and then runs the action stored under "onboarding_summary_end".
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.belvarex.analytics.Analytics
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.onboarding.R
import com.belvarex.onboarding.composeplanresults.analytics.PlanResultsAnalytics
import com.belvarex.onboarding.composeplanresults.extension.BackBehavior
import com.belvarex.theme.WWTheme

/**
 * Implementing the no-argument composable function type lets an instance be passed wherever a
 * plain composable lambda is expected. The user is held as State, so reading it during composition
 * recomposes the title when the first name changes.
 */
internal class PlanResultsCompletionContent(
    private val analytics: Analytics,
    private val backStackEntry: NavBackStackEntry,
    private val onCtaClickActions: Map<String, (NavHostController) -> Unit>,
    private val navController: NavHostController,
    private val user: State<User>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The route is turned into text with toString, so a null route is logged as "null" rather
        // than failing. The action map is read with a safe call, so a missing
        // "onboarding_summary_end" key logs the event but navigates nowhere.
        PlanResultsScreenScaffold(
            ctaText = stringResource(R.string.onboarding_completion_day1_next_button),
            topBarBgColor = WWTheme.systemTokens.bgDark,
            bottomBarBarBgColor = WWTheme.systemTokens.bgDark,
            onCtaClicked = {
                PlanResultsAnalytics.trackNextAction(analytics, backStackEntry.destination.route.toString())
                onCtaClickActions["onboarding_summary_end"]?.invoke(navController)
            },
            backBehavior = BackBehavior.Disabled,
            content = {
                OnboardingCompletionScreenContent(
                    titleText = stringResource(
                        R.string.onboarding_completion_day1_title,
                        user.value.firstName
                    ),
                    modifier = Modifier.padding(it)
                )
            }
        )
    }

}
