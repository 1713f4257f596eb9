/*
 * Composable with no parameters and no body, so calling it draws nothing.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.compose.runtime.Composable

val PlanResultsScreenScaffoldLambda1: @Composable () -> Unit = {

}
