/*
 * Builds the food plan points system screen as a scaffold with a call-to-action button and back
 * handling. The button runs FoodPlanPointsSystemNextAction and back runs FoodPlanBackAction, and
 * both share the same navController. The composable holds no state of its own: analytics, entry
 * and the action map pass straight through to the next-action object.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.onboarding.R
import com.belvarex.onboarding.composeplanresults.extension.BackBehavior

@Composable
fun FoodPlanPointsSystemContent(
    navController: NavHostController,
    analytics: Analytics,
    entry: NavBackStackEntry,
    onCtaClickActions: Map<String, (navController: NavHostController) -> Unit>
) {

    // The label is read through the Sydalio plugin, so translated text can differ from the
    // bundled resource.
    val nextButtonText: String =
        `$InternalALPlugin`.getStringCompose(R.string.onboarding_day1_points_system_button_title)

    // Both action objects are created inline without remember, so each recomposition builds fresh
    // instances. The content slot hands the scaffold's argument to PlanResultsScreenLambda1
    // unchanged.
    PlanResultsScreenScaffold(
        ctaText = nextButtonText,
        onCtaClicked = FoodPlanPointsSystemNextAction(
            analytics,
            entry,
            onCtaClickActions,
            navController
        ),
        backBehavior = BackBehavior.Enabled(FoodPlanBackAction(navController)),
        content = { PlanResultsScreenLambda1(it) },
    )
}
