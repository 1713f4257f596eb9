/*
 * Builds the composable body for the program-building onboarding destination, wrapped in analytics
 * screen tracking. A remembered flag starts false, so the call-to-action stays disabled until the
 * embedded building screen reports completion through its trailing callback. The button logs a
 * next action, then dispatches the navigation lambda looked up by key.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.belvarex.onboarding.composeplanresults.ui.presentation.PlanResultsViewModel
import com.belvarex.onboarding.personalized.PersonalizedProgramBuildingScreen
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor

internal fun planResultsContent(
    context: Context,
    analytics: Analytics,
    onCtaClickActions: Map<String, (NavHostController) -> Unit>,
    navController: NavHostController,
    planResultsViewModel: PlanResultsViewModel
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    { backStackEntry ->
        var ctaEnabled by remember { mutableStateOf(false) }

        screen(
            getAppComponent(context).analytics(),
            screenName = ScreenName("onboarding_building_program"),
        ) {
            // Both bar colors come from the same light background token.
            val topAppBarForegroundColor: NamedColor = WWTheme.systemTokens.bgLight
            val topAppBarBackgroundColor: NamedColor = WWTheme.systemTokens.bgLight
            val ctaText: String = stringResource(R.string.onboarding_building_program_button_title)
            // Logs the next action with this entry's route, then runs the action stored under the
            // building-program key; if the map has no such key, only the tracking happens.
            val ctaAction: () -> Unit = {
                PlanResultsAnalytics.trackNextAction(analytics, backStackEntry.destination.route.toString())
                onCtaClickActions["onboarding_building_program"]?.invoke(navController)
            }

            PlanResultsScreenScaffold(
                bottomBarBarBgColor = topAppBarForegroundColor,
                topBarBgColor = topAppBarBackgroundColor,
                ctaText = ctaText,
                onCtaClicked = ctaAction,
                ctaEnabled = ctaEnabled,
            ) { contentPadding ->
                PersonalizedProgramBuildingScreen(
                    modifier = Modifier.padding(contentPadding),
                    model = planResultsViewModel,
                ) {
                    // Fired by the building screen's trailing lambda; flipping this state
                    // recomposes the scaffold with the button enabled.
                    ctaEnabled = true
                }
            }
        }
    }
