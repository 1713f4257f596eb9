/*
 * Deletes tracked food for a date. It builds a list of track requests from a summary item and
 * sends that list through the tracking service. Member and WW meals expand into one request per
 * contained item, and any other source gives a single request for the item's own entry.
 */
package com.belvarex.myday.fooddashboard.domain

import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.requests.Request
import com.belvarex.food.common.requests.TrackItemRequest
import com.belvarex.myday.fooddashboard.service.FoodTrackingService
import com.belvarex.myday.summary.model.SummaryTimeItem

class FoodDeleteItemTrackedUseCase(
    private val foodTrackingService: FoodTrackingService
) {

    suspend fun deleteTrackedItem(date: String, summaryTimeItem: SummaryTimeItem) {
        val trackedItemRequest = getTrackedItemRequest(summaryTimeItem)
        foodTrackingService.deleteTrackedItem(date, trackedItemRequest)
    }

    private fun getTrackedItemRequest(summaryTimeItem: SummaryTimeItem): List<Request> {
        return if (summaryTimeItem.sourceType == FoodSourceType.MEMBERMEAL || summaryTimeItem.sourceType == FoodSourceType.WWMEAL) {
            // A meal whose items list is null produces an empty request list, and that empty list
            // is still sent.
            summaryTimeItem.items?.map { TrackItemRequest(it.entryId, false) } ?: emptyList()
        } else {
            // The boolean passed is true only when the source is QUICKADD.
            listOf(TrackItemRequest(summaryTimeItem.entryId, summaryTimeItem.sourceType == FoodSourceType.QUICKADD))
        }
    }
}
