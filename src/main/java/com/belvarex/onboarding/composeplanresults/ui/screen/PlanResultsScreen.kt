/*
 * Runs the plan-results onboarding flow as a Compose navigation graph that opens on the
 * building-program screen and moves among the other onboarding routes. Every destination shares
 * one nav controller, and most also get the analytics instance and the CTA action map. One
 * activity-scoped Mavericks view model supplies the ZPF list, its image URLs and the connected
 * provider, and some screens also get the current user. Two effects run next to the graph: they
 * pre-cache ZPF images when the expanded list flag is on, and they jump to the sync health data
 * screen when a provider is connected.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.belvarex.connected_devices.presentation.ui.screens.Screen
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.getAppComponent
import com.belvarex.onboarding.composeplanresults.ui.presentation.PlanResultsViewModel
import com.belvarex.onboarding.zpfassessment.plugins.PlanResultsOnboardingPlugin
import com.belvarex.plugins.Plugins
import com.belvarex.zpf.flag.ZpfFeature

/**
 * The CTA action map is passed unchanged to every destination except provider details. The
 * nullable launcher goes only to provider details.
 */
@Composable
fun PlanResultsScreen(
        context: Context = LocalContext.current,
        onCtaClickActions: Map<String, (NavHostController) -> Unit>,
        connectBluetoothDeviceRequest: ActivityResultLauncher<Intent>? = null
) {
    // The controller is remembered, so it survives recomposition. The graph and the
    // connected-provider effect must share this same instance so their navigation stays in step.
    val navController = rememberNavController()
    // Activity scope means this instance outlives the composable and is the one other
    // activity-scoped callers get. Of the destinations, only the building-program screen receives
    // it directly.
    val planResultsViewModel: PlanResultsViewModel = mavericksActivityViewModel()

    // Analytics
    val analytics = getAppComponent(context).analytics()

    // Collect states
    val userFlow = getAppComponent(LocalContext.current).userManager()
    // Collection pauses while the lifecycle is below STARTED. The user is passed to the summary
    // points, ZPF, member story and summary end screens.
    val user by userFlow.userFlow.collectAsStateWithLifecycle()

    // Each mapper selects one slice of view-model state, so recomposition follows only changes to
    // that slice.
    val zpfFoodListUiModel by planResultsViewModel.collectAsState(mapper = PlanResultsZpfListUiModel)
    val zpfFoodImageUrls by planResultsViewModel.collectAsState(mapper = PlanResultsZpfImageUrls)
    // The effect is keyed on the URL value, so it runs again whenever the list changes. The flag
    // is checked inside the effect, so nothing is dispatched while the flag is off. orEmpty turns
    // a null list into an empty one.
    LaunchedEffect(zpfFoodImageUrls) {
        if (ZpfFeature.EXPANDED_ZPF_LIST.isEnabled()) {
            planResultsViewModel.dispatch(PlanResultsViewModel.Action.PreCacheImages(zpfFoodImageUrls.orEmpty()))
        }
    }
    val connectedProvider by planResultsViewModel.collectAsState(mapper = PlanResultsConnectedProvider)

    // Navigate to the sync health data screen once a provider is connected
    val planResultsPlugin =
            Plugins.get(PlanResultsOnboardingPlugin::class.java)

    // The effect also fires on first composition if a provider is already present. A null provider
    // does nothing.
    LaunchedEffect(connectedProvider) {
        connectedProvider?.let {
            navController.navigate("onboarding_sync_health_data") {
                // Before pushing, this pops back to any existing sync health data entry, including
                // that entry. This keeps repeated provider changes from stacking duplicate copies,
                // and it has no effect when no such entry exists.
                popUpTo("onboarding_sync_health_data") { inclusive = true }
            }
        }
    }

    // The start route must match one of the composable routes declared below.
    NavHost(
            navController = navController,
            startDestination = "onboarding_building_program",
    ) {
        composable("onboarding_building_program") {
            buildingProgramScreen(
                    context = context,
                    analytics = analytics,
                    onCtaClickActions = onCtaClickActions,
                    navController = navController,
                    viewModel = planResultsViewModel,
            )
        }

        composable("onboarding_food_plan_points_system") {
            foodPlanPointsSystemScreen(
                    context = context,
                    navController = navController,
                    analytics = analytics,
                    onCtaClickActions = onCtaClickActions,
            )
        }

        composable("onboarding_food_plan_points_basics") {
            foodPlanPointsBasicsScreen(
                    context = context,
                    navController = navController,
                    analytics = analytics,
                    onCtaClickActions = onCtaClickActions,
            )
        }

        composable("onboarding_menopause") {
            menopauseScreen(
                    context = context,
                    navController = navController,
                    analytics = analytics,
                    onCtaClickActions = onCtaClickActions,
            )
        }

        composable("onboarding_food_plan_budget") {
            foodPlanBudgetScreen(
                    context = context,
                    navController = navController,
                    analytics = analytics,
                    onCtaClickActions = onCtaClickActions,
            )
        }

        composable("onboarding_sync_health_data") {
            syncHealthDataScreen(
                    context = context,
                    navController = navController,
                    analytics = analytics,
                    onCtaClickActions = onCtaClickActions,
            )
        }

        // providerName is declared as a string argument, so navigation to this route has to supply
        // it.
        composable(
                Screen.ProviderDetailsScreen().route,
                arguments =
                    listOf(
                        navArgument("providerName") { type = NavType.StringType },
                    )
        ) {
            // This is the only destination that gets neither context, analytics nor the CTA map.
            providerDetailsScreen(
                    navController = navController,
                    activityResultLauncher = connectBluetoothDeviceRequest,
            )
        }

        composable("onboarding_summary_points") {
            summaryPointsScreen(
                    context = context,
                    analytics = analytics,
                    onCtaClickActions = onCtaClickActions,
                    navController = navController,
                    user = user,
            )
        }

        // Only this destination receives the ZPF list model.
        composable("onboarding_food_plan_zpf") {
            foodPlanZpfScreen(
                    context = context,
                    navController = navController,
                    analytics = analytics,
                    onCtaClickActions = onCtaClickActions,
                    user = user,
                    zpfFoodListUiModel = zpfFoodListUiModel,
            )
        }

        composable("onboarding_food_plan_member_story") {
            memberStoryScreen(
                    context = context,
                    navController = navController,
                    analytics = analytics,
                    onCtaClickActions = onCtaClickActions,
                    user = user
            )
        }

        composable("onboarding_tracking") {
            trackingScreen(
                    context = context,
                    navController = navController,
                    analytics = analytics,
                    onCtaClickActions = onCtaClickActions,
            )
        }

        // This is the last route declared in the graph. Like the others, it receives the shared
        // nav controller and the current user.
        composable("onboarding_summary_end") {
            summaryEndScreen(
                    context = context,
                    analytics = analytics,
                    onCtaClickActions = onCtaClickActions,
                    navController = navController,
                    user = user,
            )
        }
    }
}
