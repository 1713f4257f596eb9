/*
 * Shows the basic points screen inset by the given padding values.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object PlanResultsScreenLambda2 {

    /**
     * The operator lets callers use this object like a lambda that takes PaddingValues.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) = PointsBasicScreen(Modifier.padding(paddingValues))
}
