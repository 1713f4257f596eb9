package com.belvarex.e2etrackingflow.details.meal.data

import com.belvarex.e2etrackingflow.data.models.Meal
import com.belvarex.food.common.requests.TrackItemRequest

/**
 * Every item is stamped with the meal's own timeOfDay, id, versionId and sourceType, linking it to
 * its parent meal.
 */
fun Meal.toItemRequests(): List<TrackItemRequest> {
    return items.map { item ->
        TrackItemRequest(
                item.itemId,
                item.itemVersionId,
                item.itemType,
                timeOfDay,
                item.quantity,
                item.portionId,
                id,
                versionId,
                sourceType,
                item.entryId,
                null
        )
    }
}

fun Meal.toTrackItemRequests(): List<TrackItemRequest> {
    // Falls back to the meal's items when nothing has been tracked yet
    return this.trackedItems?.map { item ->
        TrackItemRequest(
                item.id,
                item.versionId,
                item.sourceType,
                timeOfDay,
                item.quantity,
                item.portionId,
                id,
                versionId,
                sourceType,
                item.entryId,
                null
        )
    } ?: toItemRequests()
}

/**
 * Returns null, not an empty list, when nothing has been tracked, so callers can tell "no tracked
 * items" from an empty tracked list.
 */
fun Meal.toDeleteTrackItemRequests(): List<TrackItemRequest>? {
    return this.trackedItems?.map { item ->
        TrackItemRequest(
                item.entryId,
                item.isQuickAdd
        )
    }
}
