/*
 * Contract for removing one or several tracked food items from a date; items may be null.
 */
package com.belvarex.e2etrackingflow.domain

import com.belvarex.food.common.model.TrackedItem

interface RemoveTrackedFoodUseCase {
    suspend fun removeTrackedFood(trackedItem: TrackedItem?, date: String)

    suspend fun removeTrackedFoods(trackedItems: List<TrackedItem>?, date: String)
}
