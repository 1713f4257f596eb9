/*
 * Lists every action the meal details screen can send, as one sealed hierarchy whose subtypes are
 * all data classes or data objects. A `when` over Action can therefore be exhaustive without an
 * else branch. Parameterless actions are singletons, and the others compare by their fields.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.foods.model.Portion

/**
 * UI actions for the meal details screen
 */
sealed class Action {
    data class Load(val arguments: Arguments) : Action()
    /**
     * The query travels with the action because the action holds no search state of its own.
     */
    data class SearchIngredients(val query: String) : Action()
    data object ResetSearchResults : Action()
    data object GetPopularIngredients : Action()
    data object LoadMorePopularIngredients : Action()
    /**
     * Unlike LoadMorePopularIngredients, this repeats the query, so the next page matches the
     * current search.
     */
    data class LoadMoreIngredients(val query: String) : Action()
    data class Update(val isBDS: Boolean) : Action()
    data class Track(val isBDS: Boolean) : Action()
    data class OnItemClicked(val foodItemUiModel: FoodItemUiModel) : Action()
    data class SwipeToRemoveIngredient(val ingredient: FoodItemUiModel) : Action()
    /**
     * Serving, portion and note are fixed here; AddIngredientQuick sends only the item.
     */
    data class AddIngredient(
        val ingredient: FoodItemUiModel,
        val serving: Float,
        val portion: Portion,
        val note: String?
    ) : Action()

    /**
     * The item may be null, and no serving, portion or note is supplied.
     */
    data class AddIngredientQuick(val foodItemUiModel: FoodItemUiModel?) : Action()

    /**
     * Carries the same four fields as AddIngredient, but for an ingredient already in the meal.
     */
    data class UpdateIngredientServing(
        val ingredient: FoodItemUiModel,
        val serving: Float,
        val portion: Portion,
        val note: String?
    ) : Action()

    /**
     * The three numbers are stored as given; nothing in this class checks their ranges.
     */
    data class SelectDate(val year: Int, val month: Int, val day: Int) : Action()
    data class UpdateMealNotes(val notes: String) : Action()
    data object DismissInvalidIngredientDialog : Action()
    data object ResetAction : Action()
    data object ResetEvent : Action()
    data class SelectMealTimeTod(val timeOfDay: TimeOfDay) : Action()
    data object AddToPlan : Action()

    data object RemoveMealItem : Action()
    /**
     * A null value is allowed here.
     */
    data class UpdateSelectedMealItem(val foodItemUiModel: FoodItemUiModel?) : Action()


    data object Save : Action()
    data object Edit : Action()
    data object ToggleFavorite : Action()
    data object Delete : Action()
    data object DeleteMemberMeal : Action()
    data class ShareMeal(val trackableItem: TrackableItem) : Action()
    data object ClearSharedMeal : Action()
    data class OnDisplayNameTextChange(val displayName: String) : Action()

    // Loads a scanned item from the given arguments
    data class LoadScannedItem(val arguments: Arguments) : Action()
}
