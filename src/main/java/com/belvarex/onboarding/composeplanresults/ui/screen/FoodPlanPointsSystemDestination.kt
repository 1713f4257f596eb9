/*
 * Navigation destination for the food plan points system step. It wraps
 * FoodPlanPointsSystemContent in the analytics screen helper under the screen name
 * onboarding_food_plan_points_system.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.screen
import com.belvarex.foundation.appComponent

@Composable
fun FoodPlanPointsSystemDestination(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    context: Context,
    navController: NavHostController,
    analytics: Analytics,
    onCtaClickActions: Map<String, (navController: NavHostController) -> Unit>,
) {
    // The helper's analytics service comes from the app component reached through context, not
    // from the analytics parameter. That parameter goes only to the content and its next action.
    screen(
        analyticsService = context.appComponent.analytics(),
        ScreenName("onboarding_food_plan_points_system")
    ) {
        FoodPlanPointsSystemContent(navController, analytics, entry, onCtaClickActions)
    }
}
