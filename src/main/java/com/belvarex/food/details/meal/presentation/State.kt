/*
 * Holds screen state for Mavericks as one Async field per operation, among them loading, favorite
 * toggling, deletion, tracking and adding to a plan. Two derived flags sum up a few of these
 * fields.
 */
package com.belvarex.food.details.meal.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/**
 * Every field defaults to Uninitialized, so State() is a valid empty state, and each copy reruns
 * the derived initializers below.
 */
data class State(
    val load: Async<DataLoad> = Uninitialized,
    val togglingFavorite: Async<TogglingFavorite> = Uninitialized,
    val toggledFavorite: Async<ToggledFavorite> = Uninitialized,
    val toggleFavoriteError: Async<ToggleFavoriteError> = Uninitialized,
    val deletedMealItem: Async<DeletedMealItem> = Uninitialized,
    val edit: Async<Edit> = Uninitialized,
    val selectedMealTime: Async<SelectedMealTime> = Uninitialized,
    val selectedMealTimeNew: Async<SelectedMealTimeNew> = Uninitialized,
    val selectedDate: Async<SelectedDate> = Uninitialized,
    val addedIngredient: Async<AddedIngredient> = Uninitialized,
    val tracked: Async<Tracked> = Uninitialized,
    val deleteMealItemError: Async<DeleteMealItemError> = Uninitialized,
    val deleted: Async<Deleted> = Uninitialized,
    val deletedMemberMeal: Async<Unit> = Uninitialized,
    val addingToPlan: Async<AddingToPlan> = Uninitialized,
    val addedToPlan: Async<AddedToPlan> = Uninitialized,
    val tracking: Async<Tracking> = Uninitialized
) : MavericksState {

    /**
     * True only while load or deleted is Loading; toggling, tracking or adding to a plan does not
     * count.
     */
    val isLoading =
        load is Loading ||
            deleted is Loading

    /**
     * Only a Fail in load, tracked, addedIngredient or addedToPlan sets this; a Fail in deleted or
     * deleteMealItemError leaves it false.
     */
    val isError =
        load is Fail ||
            tracked is Fail ||
            addedIngredient is Fail ||
            addedToPlan is Fail
}
