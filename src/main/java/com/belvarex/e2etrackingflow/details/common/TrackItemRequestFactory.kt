/*
 * Turns tracked items into track-item requests, one per item in input order, copying identifiers,
 * time of day and meal fields and using quantity as portion size.
 */
package com.belvarex.e2etrackingflow.details.common

import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.common.requests.Request
import com.belvarex.food.common.requests.TrackItemRequest

internal object TrackItemRequestFactory {

    fun createTrackItemRequest(items: List<TrackedItem>?): ArrayList<Request> {
        return if (items == null) {
            // A null list gives an empty, non-null list, so callers need no null check.
            ArrayList(1)
        } else {
            // Capacity equals the item count, so the list never resizes while filling.
            ArrayList<Request>(items.size).apply {
                items.forEach {
                    add(
                        TrackItemRequest(
                            id = it.id,
                            versionId = it.versionId,
                            sourceType = it.sourceType,
                            timeOfDay = it.timeOfDay,
                            portionSize = it.quantity,
                            portionId = it.portionId,
                            mealId = it.mealId,
                            mealVersionId = it.mealVersionId,
                            mealType = it.mealSourceType,
                            entryId = it.entryId,
                            null
                        )
                    )
                }
            }
        }
    }
}
