/*
 * Compose content lambda that renders the fragment's WeightGraphBDSComposable with no added layout
 * or state.
 */
package com.belvarex.weight.weightjourney.ui

import androidx.compose.runtime.Composable

private class SetUpUserInterfaceContent(
    private val fragment: WeightJourneyFragment
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        fragment.WeightGraphBDSComposable()
    }
}
