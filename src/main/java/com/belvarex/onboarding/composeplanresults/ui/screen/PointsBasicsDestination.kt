/*
 * Navigation destination for the points basics step. It renders PointsBasicsContent inside the
 * analytics screen helper, tagged onboarding_food_plan_points_basics.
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
fun PointsBasicsDestination(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    context: Context,
    navController: NavHostController,
    analytics: Analytics,
    onCtaClickActions: Map<String, (navController: NavHostController) -> Unit>,
) {
    // The screen helper takes its analytics service from context.appComponent. The separate
    // analytics parameter is passed only to the content.
    screen(
        analyticsService = context.appComponent.analytics(),
        ScreenName("onboarding_food_plan_points_basics")
    ) {
        PointsBasicsContent(navController, analytics, entry, onCtaClickActions)
    }
}
