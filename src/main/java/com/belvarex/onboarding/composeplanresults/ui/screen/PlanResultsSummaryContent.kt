/*
 * Draws the onboarding points summary step inside the shared plan-results scaffold, with dark top
 * and bottom bars and back navigation disabled. Its primary button logs a "next" analytics event
 * and then runs a navigation action picked by key from a map supplied by the caller. The title
 * greets the user by the first name in the supplied user state.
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

class PlanResultsSummaryContent(
    private val analytics: Analytics,
    private val backStackEntry: NavBackStackEntry,
    private val onCtaClickActions: Map<String, (NavHostController) -> Unit>,
    private val navController: NavHostController,
    private val userState: State<User>,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // On a CTA click, the analytics event comes before the navigation lookup. The route is
        // converted with toString(), so a null route is logged as the text "null". If the map has
        // no "onboarding_summary_points" key, nothing navigates. The title reads userState.value
        // during composition, so a change to the user recomposes it with the new first name.
        PlanResultsScreenScaffold(
            ctaText = stringResource(R.string.onboarding_day1_points_summary_next_button),
            onCtaClicked = {
                PlanResultsAnalytics.trackNextAction(
                    analytics = analytics,
                    name = backStackEntry.destination.route.toString()
                )
                onCtaClickActions["onboarding_summary_points"]?.invoke(navController)
            },
            topBarBgColor = WWTheme.systemTokens.bgDark,
            bottomBarBarBgColor = WWTheme.systemTokens.bgDark,
            backBehavior = BackBehavior.Disabled,
            content = {
                PointsSummaryScreenContent(
                    modifier = Modifier.padding(it),
                    titleText = stringResource(
                        R.string.onboarding_day1_points_summary_title,
                        userState.value.firstName
                    )
                )
            }
        )
    }
}
