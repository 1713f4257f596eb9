/*
 * Places the scaffold from PlanResultsScreenScaffoldLambda3 inside a Material 3 Surface, which
 * supplies its background and content colours.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

val PlanResultsScreenScaffoldLambda4: @Composable () -> Unit = {
  Surface(
    content = PlanResultsScreenScaffoldLambda3,
  )
}
