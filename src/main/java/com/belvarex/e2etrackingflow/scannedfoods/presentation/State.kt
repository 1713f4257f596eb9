/*
 * Mavericks screen state holding the full and filtered food lists as async results, a
 * track-success flag and the search query, plus derived flags.
 */
package com.belvarex.e2etrackingflow.scannedfoods.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

data class State(
    val scannedFoods: Async<List<FoodItemUiModel>> = Uninitialized,
    val trackScannedFoodSuccess: Boolean = false,
    val filteredScannedFoods: Async<List<FoodItemUiModel>> = Uninitialized,
    private val searchQuery: String = ""
) : MavericksState {

    /**
     * Either list counts: scannedFoods Success with filteredScannedFoods Loading still yields
     * true.
     */
    val isLoading = scannedFoods is Loading || filteredScannedFoods is Loading

    private val hasError = scannedFoods is Fail
}
