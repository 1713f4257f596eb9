/*
 * Adapts every plan results destination to one shape: an extension on AnimatedContentScope that
 * takes the graph's shared inputs, builds that destination's content and runs it with the current
 * back stack entry from the private `entry` getter. Some contents are built first and then called
 * with the scope and entry, while others take both as their first arguments. The user and the ZPF
 * list are wrapped in rememberUpdatedState, so the content gets a State whose value each
 * recomposition replaces. Parameter order varies between these functions (context, analytics,
 * callbacks, navController), so callers must follow each signature.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.belvarex.analytics.Analytics
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.onboarding.composeplanresults.ui.presentation.PlanResultsViewModel
import com.belvarex.onboarding.composeplanresults.ui.presentation.model.OnboardingZpfListUiModel

/**
 * The destinations of [PlanResultsScreen]'s graph: each shows its content piece for the back stack
 * entry the graph composes it in (the entry is the owner NavHost provides to its destinations).
 */
private val entry: NavBackStackEntry
    /**
     * The `as` cast throws ClassCastException whenever the current owner is anything other than a
     * NavBackStackEntry, so none of these functions can be composed outside a navigation
     * destination.
     */
    @Composable get() = LocalViewModelStoreOwner.current as NavBackStackEntry

/**
 * This is the only destination here that receives the PlanResultsViewModel; planResultsContent
 * returns a function that is then called with this scope as its first argument and the entry as
 * its second.
 */
@Composable
fun AnimatedContentScope.buildingProgramScreen(
    context: Context,
    analytics: Analytics,
    onCtaClickActions: Map<String, (NavHostController) -> Unit>,
    navController: NavHostController,
    viewModel: PlanResultsViewModel,
) = planResultsContent(context, analytics, onCtaClickActions, navController, viewModel)(this, entry)

/**
 * Scope and entry are passed as the first two arguments, so this content is called directly
 * instead of being built and then invoked.
 */
@Composable
fun AnimatedContentScope.foodPlanPointsSystemScreen(
    context: Context,
    navController: NavHostController,
    analytics: Analytics,
    onCtaClickActions: Map<String, (NavHostController) -> Unit>,
) = FoodPlanPointsSystemDestination(this, entry, context, navController, analytics, onCtaClickActions)

@Composable
fun AnimatedContentScope.foodPlanPointsBasicsScreen(
    context: Context,
    navController: NavHostController,
    analytics: Analytics,
    onCtaClickActions: Map<String, (NavHostController) -> Unit>,
) = PointsBasicsDestination(this, entry, context, navController, analytics, onCtaClickActions)

/**
 * The explicit invoke(this, entry) is the same call that the other destinations write as (this,
 * entry).
 */
@Composable
fun AnimatedContentScope.menopauseScreen(
    context: Context,
    navController: NavHostController,
    analytics: Analytics,
    onCtaClickActions: Map<String, (NavHostController) -> Unit>,
) = MenopauseScreenContent(context, navController, analytics, onCtaClickActions).invoke(this, entry)

@Composable
fun AnimatedContentScope.foodPlanBudgetScreen(
    context: Context,
    navController: NavHostController,
    analytics: Analytics,
    onCtaClickActions: Map<String, (NavHostController) -> Unit>,
) = FoodPlanBudgetScreenContent(context, navController, analytics, onCtaClickActions).invoke(this, entry)

@Composable
fun AnimatedContentScope.syncHealthDataScreen(
    context: Context,
    navController: NavHostController,
    analytics: Analytics,
    onCtaClickActions: Map<String, (NavHostController) -> Unit>,
) = PlanResultsSyncHealthDataContent(context, navController, analytics, onCtaClickActions)(this, entry)

/**
 * Takes no context, analytics or CTA actions, and passes a null launcher on to the content
 * unchanged.
 */
@Composable
fun AnimatedContentScope.providerDetailsScreen(
    navController: NavHostController,
    activityResultLauncher: ActivityResultLauncher<Intent>?,
) = PlanResultsProviderDetailsContent(navController, activityResultLauncher)(this, entry)

@Composable
fun AnimatedContentScope.summaryPointsScreen(
    context: Context,
    analytics: Analytics,
    onCtaClickActions: Map<String, (NavHostController) -> Unit>,
    navController: NavHostController,
    user: User,
) {
    // The route is rebuilt on each composition, but the user goes in as a remembered State, so any
    // code in the route that keeps that State reads the newest user.
    val route = PlanResultsSummaryRoute(context, analytics, onCtaClickActions, navController, rememberUpdatedState(user))
    // Inside with(route), both the route and this AnimatedContentScope are implicit receivers when
    // invoke is resolved.
    with(route) { invoke(entry) }
}

/**
 * A null ZPF list becomes OnboardingZpfListUiModel(emptyList()), so the content always gets a
 * model, and both values arrive as remembered States.
 */
@Composable
fun AnimatedContentScope.foodPlanZpfScreen(
    context: Context,
    navController: NavHostController,
    analytics: Analytics,
    onCtaClickActions: Map<String, (NavHostController) -> Unit>,
    user: User,
    zpfFoodListUiModel: OnboardingZpfListUiModel?,
) = ZpfPlanResultsContent(
    context, navController, analytics, onCtaClickActions, rememberUpdatedState(user),
    rememberUpdatedState(zpfFoodListUiModel ?: OnboardingZpfListUiModel(emptyList()))
)(this, entry)

@Composable
fun AnimatedContentScope.memberStoryScreen(
    context: Context,
    navController: NavHostController,
    analytics: Analytics,
    onCtaClickActions: Map<String, (NavHostController) -> Unit>,
    user: User,
) = PlanResultsMemberStoryDestination(context, navController, analytics, onCtaClickActions, rememberUpdatedState(user))(this, entry)

@Composable
fun AnimatedContentScope.trackingScreen(
    context: Context,
    navController: NavHostController,
    analytics: Analytics,
    onCtaClickActions: Map<String, (NavHostController) -> Unit>,
) = PlanResultsTrackingDestination(context, navController, analytics, onCtaClickActions)(this, entry)

/**
 * Like the points system destination, this one takes scope and entry as leading arguments,
 * followed by the user as a remembered State.
 */
@Composable
fun AnimatedContentScope.summaryEndScreen(
    context: Context,
    analytics: Analytics,
    onCtaClickActions: Map<String, (NavHostController) -> Unit>,
    navController: NavHostController,
    user: User,
) = SummaryEndDestination(this, entry, context, analytics, onCtaClickActions, navController, rememberUpdatedState(user))
