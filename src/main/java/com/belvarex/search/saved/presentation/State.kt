/*
 * Holds saved-food state: full and filtered lists as async results, chosen meal time (midday by
 * default), date (now by default) and a derived loading flag.
 */
package com.belvarex.search.saved.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.e2etrackingflow.details.food.presentation.SelectedMealTime
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.search.model.SearchFood
import java.util.Date

data class State(
  val savedFoods: Async<List<SearchFood>> = Uninitialized,
  val filteredSavedFoods: Async<List<SearchFood>> = Uninitialized,
  val selectedMealTime: SelectedMealTime = SelectedMealTime(TimeOfDay.MIDDAY),
  private val showRecents: Boolean = true,
  val selectedDate: Date = Date()
) : MavericksState {
  /**
   * True while either list is Loading; recomputed for each state copy.
   */
  val isSavedFoodsLoading: Boolean = savedFoods is Loading || filteredSavedFoods is Loading
}
