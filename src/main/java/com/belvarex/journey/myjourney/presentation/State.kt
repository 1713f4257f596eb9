/*
 * Screen state: the tab list plus the selected position, an index into that list.
 */
package com.belvarex.journey.myjourney.presentation

import com.airbnb.mvrx.MavericksState

data class State(
    val selectedIndex: Int = 0,
    val tabs: List<MyJourneyTab> = mutableListOf()
) : MavericksState
