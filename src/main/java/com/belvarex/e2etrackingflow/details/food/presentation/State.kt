/*
 * Holds the state of a food details screen as a Mavericks state, where each request or user action
 * has its own Async field that starts Uninitialized and is expected to move to Loading, a value or
 * Fail. Flags in the class body are recomputed on every construction, including each copy.
 */
package com.belvarex.e2etrackingflow.details.food.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.e2etrackingflow.presentation.SnackBarState
import com.belvarex.myday.common.main.common.models.TrackedResponse

/**
 * The trackButtonEnabled default is evaluated only when it is omitted at construction, so
 * copy(tracked = Loading) keeps the previous value rather than disabling the button; for example,
 * with the default of true, that copy still reports true.
 */
data class State(
        val load: Async<DataLoad> = Uninitialized,
        val togglingFavorite: Async<TogglingFavorite> = Uninitialized,
        val toggledFavorite: Async<ToggledFavorite> = Uninitialized,
        val toggleFavoriteError: Async<ToggleFavoriteError> = Uninitialized,
        val edit: Async<Any>  = Uninitialized,
        val selectedServings: Async<Any> = Uninitialized,
        val selectedDate: Async<SelectedDate> = Uninitialized,
        val selectedMealTime: Async<SelectedMealTime> = Uninitialized,
        val addedIngredient: Async<Any> = Uninitialized,
        val removedIngredient: Async<Any> = Uninitialized,
        val tracked: Async<Tracked> = Uninitialized,
        val trackedYesterday: Async<TrackedResponse> = Uninitialized,
        val updatedYesterday: Async<Any> = Uninitialized,
        val removeTrackedItem: Async<RemovedTrackedItem> = Uninitialized,
        val deleted: Async<Any> = Uninitialized,
        val deletedMemberFood: Async<Unit> = Uninitialized,
        val addedToPlan: Async<Any> = Uninitialized,
        val tracking: Async<Tracking> = Uninitialized,
        val snackBar: Async<SnackBarState> = Uninitialized,
        val trackButtonEnabled: Boolean = tracked !is Loading,
        val pointsCoinText: String = "",
        val portionText: String = "",
        val protein: Float = 0f,
        val produce: Float = 0f
) : MavericksState {
    // True while the food is loading or being deleted
    val isLoading: Boolean = load is Loading || deleted is Loading
    // True when loading, tracking or any ingredient, yesterday or plan update has failed
    val isError: Boolean = load is Fail || tracked is Fail || addedIngredient is Fail || removedIngredient is Fail || updatedYesterday is Fail || addedToPlan is Fail
}

/**
 * Carries the nullable addedFavorite flag, so readers of a failed favorite toggle must handle
 * null.
 */
data class ToggleFavoriteError(val addedFavorite: Boolean?)
