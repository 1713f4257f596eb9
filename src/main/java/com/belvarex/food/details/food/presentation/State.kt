/*
 * Holds the food details screen's Mavericks state, with one Async slot per data load or user
 * action, all starting Uninitialized. Two derived flags sum up those slots for the view.
 */
package com.belvarex.food.details.food.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class State(
    val load: Async<DataLoad> = Uninitialized,
    val togglingFavorite: Async<TogglingFavorite> = Uninitialized,
    val toggledFavorite: Async<ToggledFavorite> = Uninitialized,
    val toggleFavoriteError: Async<ToggleFavoriteError> = Uninitialized,
    val edit: Async<Edit> = Uninitialized,
    val selectedServings: Async<SelectedServings> = Uninitialized,
    val selectedMealTime: Async<SelectedMealTime> = Uninitialized,
    val selectedDate: Async<SelectedDate> = Uninitialized,
    val addedIngredient: Async<AddedIngredient> = Uninitialized,
    val removedIngredient: Async<RemovedIngredient> = Uninitialized,
    val tracked: Async<Tracked> = Uninitialized,
    val updatedYesterday: Async<Any> = Uninitialized,
    val deleted: Async<Deleted> = Uninitialized,
    private val deletedMemberFood: Async<Unit> = Uninitialized,
    val addedToPlan: Async<AddedToPlan> = Uninitialized,
    val tracking: Async<Tracking> = Uninitialized
) : MavericksState {

    /**
     * Computed when each state copy is built. Only the initial load and a delete in progress count
     * as loading; other actions don't.
     */
    val isLoading: Boolean = load is Loading || deleted is Loading

    /**
     * Favorite toggling, edit and the selection slots are left out, so failures there don't raise
     * this flag.
     */
    val isError: Boolean = load is Fail
        || tracked is Fail
        || addedIngredient is Fail
        || removedIngredient is Fail
        || updatedYesterday is Fail
        || addedToPlan is Fail
}
