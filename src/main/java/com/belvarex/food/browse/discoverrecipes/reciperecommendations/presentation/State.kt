/*
 * Holds the recommended foods as one Async value, Uninitialized until the first load.
 */
package com.belvarex.food.browse.discoverrecipes.reciperecommendations.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.search.model.SearchFood

data class State(
    val data: Async<List<SearchFood>> = Uninitialized
) : MavericksState
