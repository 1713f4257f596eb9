/*
 * Shows the plan results scaffold with fixed button labels, do-nothing click handlers, top text
 * from a string resource and the empty content slot.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.compose.runtime.Composable
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.onboarding.R

val PlanResultsScreenScaffoldLambda3: @Composable () -> Unit = {
  val stringCompose = `$InternalALPlugin`.getStringCompose(R.string.power_of_zero_point_foods_footer)
  PlanResultsScreenScaffold(
    ctaText = "Next",
    onCtaClicked = {},
    secondaryCtaText = "Maybe Later",
    ctaTopText = stringCompose,
    onSecondaryCtaClicked = {},
    content = PlanResultsScreenScaffoldLambda2,
  )
}
