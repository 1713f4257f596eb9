/*
 * Builds lists of Request objects for tracking and deleting entries. Track requests copy an item's
 * id, version, source type, portion and quantity. Delete requests carry only entryId and the
 * quick-add flag, and a meal expands into one delete per meal item.
 */
package com.belvarex.food.common.requests

import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.foods.model.Food
import com.belvarex.food.meals.model.Meal

object TrackItemRequestFactory {
    fun createScannedFoodRequest(food: Food, barcode:String?): Request {
        // Each !! throws if that value is null, including the barcode.
        return ScannedFoodRequest(food.id!!, food.versionId!!, barcode!!, food.sourceType!!)
    }

    @JvmStatic
    fun createMealRequest(meal: Meal, mealItemsToTrack: List<TrackedItem>, timeOfDay: TimeOfDay?): ArrayList<Request> {
        val requests = ArrayList<Request>(mealItemsToTrack.size)
        for (item in mealItemsToTrack) {
            requests.add(
                    TrackItemRequest(
                            item.id, item.versionId, item.sourceType, timeOfDay, item.quantity, item.portionId,
                            meal.id, meal.versionId, meal.sourceType, item.entryId, null
                    )
            )
        }
        return requests
    }

    /**
     * One track request per item, at the item's own time of day, with the meal it came from if any.
     */
    fun createTrackItemRequest(items: List<TrackedItem>): ArrayList<Request> =
        items.mapTo(ArrayList(items.size)) {
            // Unlike createMealRequest, the time of day and meal fields come from each item
            // itself.
            TrackItemRequest(
                it.id, it.versionId, it.sourceType, it.timeOfDay, it.quantity, it.portionId,
                it.mealId, it.mealVersionId, it.mealSourceType, it.entryId, null
            )
        }

    /**
     * A null item gives an empty list, a meal gives the deletes of its meal items, and any other
     * item gives one request.
     */
    @JvmStatic
    fun deleteTrackItemRequest(trackedItem: TrackedItem?): ArrayList<Request> {
        return if (trackedItem == null)
                ArrayList(1)
            else if (trackedItem.isMeal())
                deleteTrackItemRequest(trackedItem.mealItems)
            else
                ArrayList<Request>(1).apply {
                    add(TrackItemRequest(null, null, null, null, null, null, null, null, null, trackedItem.entryId, trackedItem.isQuickAdd()))
                }
    }

    fun deleteTrackItemRequest(mealItems: List<TrackedItem>?): ArrayList<Request> {
        return if (mealItems == null)
            ArrayList(1)
        else
            ArrayList<Request>(mealItems.size).apply {
                // Each item goes back through the single-item overload, so nested meals are
                // flattened.
                for (item in mealItems) addAll(deleteTrackItemRequest(item))
            }
    }
}
