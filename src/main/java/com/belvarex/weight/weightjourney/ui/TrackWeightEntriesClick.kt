/*
 * On a track weight click, unwraps the current weight log rows into their CmxWeightItem values and
 * passes the list to the fragment.
 */
package com.belvarex.weight.weightjourney.ui

import androidx.compose.runtime.State

import com.belvarex.weight.weightlog.ui.model.WeightLogItemUiModel

internal class TrackWeightEntriesClick(
    private val fragment: WeightJourneyFragment,
    private val weightEntries: State<List<WeightLogItemUiModel>>
) : () -> Unit {

    override fun invoke() {
        val weightItems = weightEntries.value.map { it.cmxWeightItem }
        fragment.trackWeightButtonClick(weightItems)
    }
}
