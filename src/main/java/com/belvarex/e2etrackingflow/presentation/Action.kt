/*
 * The tracking flow's requests as plain values: the view model tells them apart by type, and the
 * data classes and data objects compare by value, so two requests with equal fields are equal.
 * Several have a Reset counterpart, for the scanned item, the snackbar, the just tracked item, the
 * quick add item and the event.
 */
package com.belvarex.e2etrackingflow.presentation

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.models.TrackedYesterdayUiModel
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackedItem
import java.util.Date

/**
 * What the tracking flow's screens ask of [TrackingViewModel]: search, recents, the meal time,
 * tracking and removing items, the snackbars and the saved screen state.
 */
sealed class Action {
    /**
     * A plain class, not a data class. Two instances are equal only when they are the same object,
     * unlike every other request here.
     */
    class LoadRecents : Action()
    data class LoadTrackedYesterday(val timeOfDay: TimeOfDay) : Action()
    data class SearchFoods(val query: String, val page: Int, val resetList: Boolean) : Action()
    data object ShowRecents : Action()
    /**
     * selectedDate may be left out, so a request can carry the meal time alone.
     */
    data class UpdateTimeOfDay(val selectedTimeOfDay: TimeOfDay, val selectedDate: Date? = null) : Action()
    data class ShowUndoSnackbar(val query: String = "") : Action()
    data class ShowTrackSnackbar(val query: String = "") : Action()
    data class ShowRetrySnackbar(val query: String = "") : Action()
    /**
     * isPlateIQFlow is false unless given, as in Track. RemoveTrackedItemMyDay carries the item
     * alone, with no meal time.
     */
    data class RemoveTrackedItem(
        val foodItem: FoodItemUiModel,
        val mealTime: TimeOfDay,
        val isPlateIQFlow: Boolean = false
    ) : Action()
    data class RemoveTrackedItemMyDay(val foodItem: FoodItemUiModel) : Action()
    data object ResetRemovedTrackedItem : Action()
    data class RemoveTrackedYesterdayItems(val ids: List<String>) : Action()
    data object ResetSnackbar : Action()
    /**
     * isScannedFoodItem defaults to false, so only a caller that passes true marks the item as
     * scanned.
     */
    data class JustTrackedItem(
        val justTrackedItem: FoodItemUiModel,
        val trackedMealTime: TimeOfDay,
        val isScannedFoodItem: Boolean = false
    ) : Action()
    data class JustTrackedYesterdayItems(val justTrackedYesterdayItems: TrackedYesterdayUiModel) : Action()
    data class Track(
        val foodItem: FoodItemUiModel,
        val isScannedFoodItem: Boolean = false,
        val isPlateIQFlow: Boolean = false
    ) : Action()
    data class TrackFoodsList(val date: Date, val timeOfDay: TimeOfDay, val foodItems: List<FoodItemUiModel>) : Action()
    data class TrackQuickAddItem(val name: String, val points: String, val mealTime: TimeOfDay) : Action()
    data class LoadScannedItem(val arguments: Arguments) : Action()
    /**
     * The date comes as text here, while TrackFoodsList takes a Date.
     */
    data class TrackYesterdayFoods(val date: String, val items: List<TrackedItem>) : Action()
    data object ResetScannedItem : Action()
    data class UpdateFoodServing(val foodItem: FoodItemUiModel, val foodServing: String) : Action()
    data class LoadMoreFoodsAndMeals(val query: String) : Action()
    data class LoadMoreRecipes(val query: String) : Action()
    data object ResetQuickAddTrackedItem : Action()
    data object ResetJustTrackedItem : Action()
    /**
     * A bare index: FoodSearchTab.fromIndex turns 1 into RECIPES and any other value, negative
     * ones included, into FOODS.
     */
    data class TabChanged(val selectedTabIndex: Int) : Action()
    data class OnSameAsYesterdayItemsTracked(val items: List<TrackedItem>) : Action()
    data class ToggleFoodSearchContentVisibility(val isVisible: Boolean) : Action()
    data object ResetEvent : Action()
    data object OnDoneClicked : Action()
    data class UpdateQueryText(val queryText: String) : Action()
    data object SaveState : Action()
    data object RefreshState : Action()
    data object ClearState : Action()
    data object OnSuccessClose : Action()
    data class PlateIQAdd(val foodItem: FoodItemUiModel) : Action()
    data object PlateIQClear : Action()
}
