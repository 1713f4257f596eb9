/*
 * Renders the track-weight button. It collects bdsWeightLogList from the fragment's view model and
 * passes it, with the fragment, to TrackWeightEntriesClick as the click handler.
 */
package com.belvarex.weight.weightjourney.ui

import androidx.compose.runtime.Composable
import com.airbnb.mvrx.compose.collectAsState
import com.belvarex.weight.weightjourney.presentation.State

class WeightJourneyFragmentSetUpUserInterface8(private val fragment : WeightJourneyFragment) {

    @Composable
    fun Content() {
        val weightLogList = fragment.weightJourneyViewModel.collectAsState(State::bdsWeightLogList)

        WeightJourneyTrackWeightButton(weightJourneyViewModel = fragment.weightJourneyViewModel, onClick = TrackWeightEntriesClick(fragment, weightLogList)
        )


    }

}
