/*
 * Runs a nested navigation graph of onboarding plan-result pages, starting at the food plan
 * overview. Each page is wrapped in screen() for screen-view analytics and rendered inside
 * BalanceDesignPlanResultsScreenScaffold with a call-to-action button. Nothing here calls
 * navigate: each button hands the local nav controller, its back stack entry and the analytics
 * service to a caller-supplied lambda, which chooses the next page. The budget, zero-point-foods
 * and clinic pages share one CTA visibility flag, which their views toggle through onStateChange.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.screen
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.getAppComponent
import com.belvarex.onboarding.R
import com.belvarex.onboarding.composeplanresults.extension.getDefaultBackBehavior
import com.belvarex.onboarding.composeplanresults.ui.view.BalanceDesignBudgetView
import com.belvarex.onboarding.composeplanresults.ui.view.ZeroPointFoodsResultsView
import com.belvarex.onboarding.feature.OnboardingFeature

/**
 * Takes one CTA handler per page; the handlers navigate with the controller created here. The
 * analytics service comes from the context argument, but the user flow is read from
 * LocalContext.current, so a context passed in explicitly only affects analytics.
 */
@Composable
fun BalanceDesignPlanResultsScreen(
    context: Context = LocalContext.current,
    onOverViewScreenCtaClicked: (NavHostController, NavBackStackEntry, Analytics) -> Unit,
    onBudgetScreenCtaClicked: (NavHostController, NavBackStackEntry, Analytics) -> Unit,
    onZpfScreenCtaClicked: (NavHostController, NavBackStackEntry, Analytics) -> Unit,
    onClinicScreenCtaClicked: (NavHostController, NavBackStackEntry, Analytics) -> Unit
) {
    // Remembered so the same controller survives recomposition; every CTA lambda receives this
    // controller, so navigation from the handlers stays inside this graph.
    val navController = rememberNavController()
    // One flag for all pages that pass ctaVisible, starting visible. Because it is shared, a value
    // set on the budget page carries over to the zero-point-foods and clinic pages unless their
    // views report a new state.
    val (isCtaVisible, setIsCtaVisible) = remember { mutableStateOf(true) }
    // Captured once and passed to every CTA handler; the screen() wrappers fetch the analytics
    // service from the app component separately.
    val analytics = context.getAppComponent().analytics()
    // Collected with lifecycle awareness, so each user emission recomposes the pages that read
    // hasDiabetes and isClinicUser.
    val user by LocalContext.current.getAppComponent().userManager().userFlow.collectAsStateWithLifecycle()

    NavHost(
        navController = navController,
        startDestination = "onboarding_food_plan_overview"
    ) {
        // Passes neither ctaVisible nor backBehavior, so this first page uses the scaffold's
        // defaults and ignores the shared visibility flag.
        composable(route = "onboarding_food_plan_overview") { navBackStackEntry ->
            screen(
                analyticsService = context.getAppComponent().analytics(),
                screenName = ScreenName("onboarding_food_plan_overview")
            ) {
                BalanceDesignPlanResultsScreenScaffold(
                    ctaText = stringResource(id = com.belvarex.onboarding.R.string.next),
                    onCtaClicked = { onOverViewScreenCtaClicked(navController, navBackStackEntry, analytics) },
                    content = ComposableSingletonsBalanceDesignPlanResultsScreen.planOverviewContent
                )
            }
        }

        composable(route = "onboarding_food_plan_budget") { navBackStackEntry ->
            screen(
                analyticsService = context.getAppComponent().analytics(),
                screenName = ScreenName("onboarding_food_plan_budget")
            ) {
                // When the budget view reports true through onStateChange, the flag becomes false
                // and the CTA hides; reporting false shows it again.
                BalanceDesignPlanResultsScreenScaffold(
                    ctaText = stringResource(id = com.belvarex.onboarding.R.string.next),
                    onCtaClicked = { onBudgetScreenCtaClicked(navController, navBackStackEntry, analytics) },
                    ctaVisible = isCtaVisible,
                    backBehavior = navController.getDefaultBackBehavior()
                ) { paddingValues ->
                    BalanceDesignBudgetView(
                        hasDiabetes = user.hasDiabetes,
                        paddingValues = paddingValues,
                        onStateChange = { setIsCtaVisible(!it) }
                    )
                }
            }
        }

        composable(route = "onboarding_food_plan_zpf") { navBackStackEntry ->
            screen(
                analyticsService = context.getAppComponent().analytics(),
                screenName = ScreenName("onboarding_food_plan_zpf")
            ) {
                BalanceDesignPlanResultsScreenScaffold(
                    ctaText = stringResource(
                        id = if (user.isClinicUser && OnboardingFeature.CLINIC_ONBOARDING.isEnabled()) {
                            R.string.next
                        } else {
                            R.string.program_results_im_ready
                        }
                    ),
                    onCtaClicked = { onZpfScreenCtaClicked(navController, navBackStackEntry, analytics) },
                    ctaVisible = isCtaVisible,
                    backBehavior = navController.getDefaultBackBehavior()
                ) { paddingValues ->
                    ZeroPointFoodsResultsView(
                        modifier = Modifier.padding(paddingValues),
                        onStateChange = { setIsCtaVisible(!it) }
                    )
                }
            }
        }

        // Uses the same ready label unconditionally; its content and handler come from the
        // caller-side singleton and lambda, like the overview page.
        composable(route = "onboarding_clinic_overview") { navBackStackEntry ->
            screen(
                analyticsService = context.getAppComponent().analytics(),
                screenName = ScreenName("onboarding_clinic_overview")
            ) {
                BalanceDesignPlanResultsScreenScaffold(
                    ctaText = stringResource(id = com.belvarex.onboarding.R.string.program_results_im_ready),
                    onCtaClicked = { onClinicScreenCtaClicked(navController, navBackStackEntry, analytics) },
                    ctaVisible = isCtaVisible,
                    backBehavior = navController.getDefaultBackBehavior(),
                    content = ComposableSingletonsBalanceDesignPlanResultsScreen.clinicOverviewContent
                )
            }
        }
    }
}
