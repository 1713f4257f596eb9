/*
 * Holds the screen state for recipe details as a Mavericks state, with one Async field per load or
 * user action, each starting Uninitialized. Progress and result of one action, such as favoriting,
 * tracking or adding to a plan, are split across separate fields. The isLoading and isError flags
 * are computed once, when each state copy is built, from a few of these fields.
 * getUpdatedNutritionItem combines the loaded nutrition item with the selected servings.
 */
package com.belvarex.food.details.recipe.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.foundation_data.Quantity
import com.belvarex.glp1.nutrition.model.TrackedItem

data class State(
    val load: Async<DataLoad> = Uninitialized,
    val togglingFavorite: Async<TogglingFavorite> = Uninitialized,
    val toggledFavorite: Async<ToggledFavorite> = Uninitialized,
    val toggleFavoriteError: Async<ToggleFavoriteError> = Uninitialized,
    val selectedServings: Async<SelectedServings> = Uninitialized,
    val selectedMealTime: Async<SelectedMealTime> = Uninitialized,
    val selectedDate: Async<SelectedDate> = Uninitialized,
    val addedIngredient: Async<AddedIngredient> = Uninitialized,
    val removedIngredient: Async<RemovedIngredient> = Uninitialized,
    val tracking: Async<Tracking> = Uninitialized,
    val tracked: Async<Tracked> = Uninitialized,
    val deleted: Async<Deleted> = Uninitialized,
    val deletedMemberRecipe: Async<Unit> = Uninitialized,
    val addingToPlan: Async<AddingToPlan> = Uninitialized,
    val addedToPlan: Async<AddedToPlan> = Uninitialized,
    val edit: Async<Edit> = Uninitialized,
    val share: Async<Share> = Uninitialized,
    val shareError: Async<ShareError> = Uninitialized,
    val addedToGroceryList: Async<AddedToGroceryList> = Uninitialized
) : MavericksState {
    /**
     * Only the initial load and a delete show as loading; pending tracking, plan or favorite work
     * does not.
     */
    val isLoading: Boolean = load is Loading || deleted is Loading

    /**
     * Failures in favoriting, sharing, editing, grocery list or deleting are not counted here.
     */
    val isError: Boolean = load is Fail || tracked is Fail ||
            addedIngredient is Fail || removedIngredient is Fail || addedToPlan is Fail

    /**
     * Returns null until load succeeds or when its data has no nutritionItem; each call builds a
     * new TrackedItem.Id().
     */
    fun getUpdatedNutritionItem(): TrackedItem? {
        // Quantity falls back to one serving when none is selected, so 2.5f servings gives
        // Quantity(2.5) and no selection gives Quantity(1.0).
        return load()?.nutritionItem?.let { item ->
            TrackedItem(
                entryId = TrackedItem.Id(),
                item = item,
                portion = item.portion,
                quantity = Quantity((selectedServings()?.servingsUiModel?.servings ?: 1f).toDouble()),
            )
        }
    }
}
