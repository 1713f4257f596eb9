/*
 * Lists the actions the scanned foods screen can dispatch: initial loading, loading more,
 * filtering by query, and removing or tracking one item.
 */
package com.belvarex.e2etrackingflow.scannedfoods.presentation

import android.content.Context

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

sealed class Action {
    data class LoadScannedFoods(val context: Context) : Action()
    /**
     * Carries no data, so a single object serves every dispatch.
     */
    data object LoadMoreScannedFoods : Action()
    /**
     * The list may be null; the query is always present.
     */
    data class FilterScannedFoods(val scannedFoods: List<FoodItemUiModel>?, val searchQuery: String) : Action()
    data class RemoveScannedFoodItem(val context: Context, val scannedFood: FoodItemUiModel) : Action()
    data class TrackScannedFoodItem(val scannedFood: FoodItemUiModel) : Action()
}
