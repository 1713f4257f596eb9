/*
 * Supplies two empty composable lambdas, with and without a PaddingValues parameter, for places
 * where content is required but nothing should draw.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

object ComposableSingletonsBalanceDesignPlanResultsScreenScaffold {
    internal val emptyContent: @Composable () -> Unit = {}

    internal val emptyPaddedContent: @Composable (PaddingValues) -> Unit = {}
}
