/*
 * Empty content slot that takes the scaffold padding, ignores it and draws nothing.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

val PlanResultsScreenScaffoldLambda2: @Composable (PaddingValues) -> Unit = {

}
