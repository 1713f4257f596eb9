/*
 * Holds the immutable Mavericks screen state: Async fields track each request as Uninitialized,
 * Loading, Success or Fail, while plain fields hold derived lists, counts and view flags.
 */
package com.belvarex.workshopfinder.presentation.ui.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.workshopfinder.model.CoachDetails
import com.belvarex.workshopfinder.model.LocationModelDomain
import com.belvarex.workshopfinder.presentation.model.WorkshopsModelUI

data class State(
    val selectedTab: WorkshopFinderTab = WorkshopFinderTab.IN_PERSON,
    val coaches: Async<List<CoachDetails>> = Uninitialized,
    val inPersonWorkshops: Async<List<LocationModelDomain>> = Uninitialized,
    val filteredInPersonWorkshops: Async<List<WorkshopsModelUI>> = Uninitialized,
    val filterCount: Int = 0,
    val allLocations: Async<List<LocationModelDomain>> = Uninitialized,
    val filteredLocations: List<LocationModelDomain> = listOf(),
    val showSeeMore: Boolean = true,
    val showLoading: Boolean = true,
    val showFilter: Boolean = true,
    val showEmptyView: Boolean = false,
) : MavericksState {
    /**
     * True only while the in-person request is in flight; loading of coaches or all locations
     * leaves it false.
     */
    val isLoading: Boolean
        get() = inPersonWorkshops is Loading
}
