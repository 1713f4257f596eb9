/*
 * Builds the points basics screen from PlanResultsScreenScaffold. The call-to-action runs
 * PointsBasicsNextAction, which tracks the tap and then looks up the navigation callback. The back
 * action runs PointsBasicsBackAction through the default back behavior. The composable only wires
 * its parameters into these objects and keeps no state.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.onboarding.R
import com.belvarex.onboarding.composeplanresults.extension.BackBehavior

@Composable
fun PointsBasicsContent(
    navController: NavHostController,
    analytics: Analytics,
    entry: NavBackStackEntry,
    onCtaClickActions: Map<String, (navController: NavHostController) -> Unit>
) {

    // The button label comes from the Sydalio plugin, which may override the bundled string.
    val nextButtonText: String =
        `$InternalALPlugin`.getStringCompose(R.string.onboarding_points_basics_next_button_title)

    // The action objects are not remembered, so a new pair is built on every recomposition.
    PlanResultsScreenScaffold(
        ctaText = nextButtonText,
        onCtaClicked = PointsBasicsNextAction(
            analytics,
            entry,
            onCtaClickActions,
            navController
        ),
        backBehavior = BackBehavior.Enabled(PointsBasicsBackAction(navController)),
        content = { PointsBasicScreen(Modifier.padding(it)) },
    )
}
