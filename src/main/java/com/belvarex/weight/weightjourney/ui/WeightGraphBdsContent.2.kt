package com.belvarex.weight.weightjourney.ui

import androidx.compose.runtime.Composable

/**
 * Compose content that draws the fragment's BDS weight graph composable.
 */
private class WeightGraphBdsContent(
    private val fragment: WeightJourneyFragment
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        fragment.WeightGraphBDSComposable()
    }
}
