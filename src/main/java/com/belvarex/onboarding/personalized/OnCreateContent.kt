/*
 * Builds the Compose content of the personalized program result activity. It resolves a Mavericks
 * PlanResultsViewModel scoped to the hosting activity, stores it in the activity's viewModel
 * property, and renders PlanResultsScreen inside WWTheme. The screen gets a map from onboarding
 * route names to call-to-action handlers that forms a fixed chain of steps, with each handler
 * moving the given NavHostController to the next route. The last step leaves the chain through the
 * activity's routeToLogin.
 */
package com.belvarex.onboarding.personalized

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.navigation.NavHostController
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.compose.extractActivityFromContext
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.onboarding.composeplanresults.ui.presentation.PlanResultsViewModel
import com.belvarex.onboarding.composeplanresults.ui.screen.PlanResultsScreen
import com.belvarex.onboarding.feature.OnboardingFeature
import com.belvarex.theme.WWTheme

/**
 * Content of [PersonalizedProgramResultActivity]: the plan results screen together with the
 * navigation action of each step's call-to-action.
 */
@OptIn(InternalMavericksApi::class)
internal class OnCreateContent(private val activity: PersonalizedProgramResultActivity) {
    /**
     * Must be composed where LocalContext resolves to a ComponentActivity, or the lookups below
     * throw IllegalStateException before anything is drawn.
     */
    @Composable
    operator fun invoke() {
        // viewModel based on mavericks, scoped to the hosting activity
        val viewModelStoreOwner =
            extractActivityFromContext(LocalContext.current)
                ?: throw IllegalStateException("LocalContext is not a ComponentActivity!")
        // Resolves the same activity as viewModelStoreOwner from the same context, so both roles
        // passed to ActivityViewModelContext are one object; only the error message differs.
        val hostActivity =
            extractActivityFromContext(LocalContext.current)
                ?: throw IllegalStateException("Composable is not hosted in a ComponentActivity!")
        // Taking the registry from the owner ties saved state to the same activity that stores the
        // view model.
        val savedStateRegistry = viewModelStoreOwner.savedStateRegistry
        val viewModelClass = PlanResultsViewModel::class
        // Composition local is read, its value is not used
        LocalView.current
        // Remembered against the activity and registry, so a recomposition with the same activity
        // reuses this context instead of re-reading the intent.
        val viewModelContext: ViewModelContext =
            remember(viewModelStoreOwner, hostActivity, viewModelStoreOwner, savedStateRegistry) {
                // Initial arguments come from the launching intent under the "mavericks:arg" key;
                // with no extras or no such entry, args is null.
                val args = hostActivity.intent.extras?.get("mavericks:arg")
                ActivityViewModelContext(hostActivity, args, viewModelStoreOwner, savedStateRegistry)
            }
        // The assignment runs on every composition, but remember returns the same instance while
        // class and context are unchanged, so the activity keeps pointing at the view model the
        // screen uses.
        activity.viewModel =
            remember(viewModelClass, viewModelContext) {
                // The class name serves as the lookup key, so repeated calls against the same
                // store owner return the existing view model rather than creating another.
                MavericksViewModelProvider.get(
                    viewModelClass.java,
                    PlanResultsViewModel.State::class.java,
                    viewModelContext,
                    viewModelClass.java.name,
                )
            }
        WWTheme {
            // The map and its lambdas are rebuilt on each recomposition. Keys are route names, and
            // values receive the controller to navigate with. Every value except the last moves to
            // the next route in order, and connectBluetoothDeviceRequest is forwarded unchanged
            // from the activity.
            PlanResultsScreen(
                onCtaClickActions =
                mapOf(
                    "onboarding_building_program" to
                        { navController: NavHostController ->
                            if (isEnabled(OnboardingFeature.MENOPAUSE)) {
                                // Example: with MENOPAUSE enabled the path is building_program,
                                // then menopause, then points_system; with it disabled,
                                // building_program goes straight to points_system. The flag is
                                // checked when the handler runs, not when the map is built.
                                NavigationController.navigate(navController, "onboarding_menopause")
                            } else {
                                // Same target the menopause step leads to, so both branches rejoin
                                // at the food plan points system route.
                                NavigationController.navigate(
                                    navController,
                                    "onboarding_food_plan_points_system",
                                )
                            }
                        },
                    "onboarding_menopause" to
                        { navController: NavHostController ->
                            NavigationController.navigate(
                                navController,
                                "onboarding_food_plan_points_system",
                            )
                        },
                    "onboarding_food_plan_points_system" to
                        { navController: NavHostController ->
                            NavigationController.navigate(
                                navController,
                                "onboarding_food_plan_points_basics",
                            )
                        },
                    "onboarding_food_plan_points_basics" to
                        { navController: NavHostController ->
                            NavigationController.navigate(
                                navController,
                                "onboarding_food_plan_budget",
                            )
                        },
                    "onboarding_food_plan_budget" to
                        { navController: NavHostController ->
                            NavigationController.navigate(
                                navController,
                                "onboarding_sync_health_data",
                            )
                        },
                    "onboarding_sync_health_data" to
                        { navController: NavHostController ->
                            NavigationController.navigate(
                                navController,
                                "onboarding_summary_points",
                            )
                        },
                    "onboarding_summary_points" to
                        { navController: NavHostController ->
                            NavigationController.navigate(navController, "onboarding_food_plan_zpf")
                        },
                    "onboarding_food_plan_zpf" to
                        { navController: NavHostController ->
                            NavigationController.navigate(navController, "onboarding_food_plan_member_story")
                        },
                    "onboarding_food_plan_member_story" to
                        { navController: NavHostController ->
                            NavigationController.navigate(navController, "onboarding_tracking")
                        },
                    "onboarding_tracking" to
                        { navController: NavHostController ->
                            NavigationController.navigate(navController, "onboarding_summary_end")
                        },
                    "onboarding_summary_end" to
                        { _: NavHostController ->
                            activity.routeToLogin()
                        },

                    ),
                connectBluetoothDeviceRequest = activity.connectBluetoothDeviceRequest,
            )
        }
    }
}
