/*
 * Keeps the milestone list as a Mavericks Async that starts Uninitialized, so one field carries
 * the loading, success or failure of a load.
 */
package com.belvarex.weightmilestone.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.weightmilestone.ui.models.WeightMilestoneUIModel

data class State(val loadedWeightMilestone: Async<List<WeightMilestoneUIModel>> = Uninitialized) :
    MavericksState {
    private val isLoading = loadedWeightMilestone is Loading
}
