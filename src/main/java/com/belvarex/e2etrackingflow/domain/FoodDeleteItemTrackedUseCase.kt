/*
 * Deletes a tracked food entry for a given date and then records one food removal in the global
 * tracking status. `deleteTrackedItem` first turns the UI model into a list of track-item
 * requests, then runs the service delete and the status update together inside `catchLogAndThrow`.
 * The status update runs only after the delete returns. If either call throws, the error is logged
 * under this class's tag and rethrown.
 */
package com.belvarex.e2etrackingflow.domain

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.requests.Request
import com.belvarex.food.common.requests.TrackItemRequest
import com.belvarex.food.common.service.FoodTrackingService
import com.belvarex.tracking.global.data.TrackingPillar
import com.belvarex.tracking.global.domain.GlobalTrackingDataManager
import com.belvarex.tracking.global.domain.TrackingAction
import timber.log.Timber

class FoodDeleteItemTrackedUseCase(
        private val foodTrackingService: FoodTrackingService,
        private val globalTrackingDataManager: GlobalTrackingDataManager
) {
    /**
     * Class name used as the log tag in `catchLogAndThrow`.
     */
    private val tag = FoodDeleteItemTrackedUseCase::class.java.simpleName

    suspend fun deleteTrackedItem(date: String, foodItem: FoodItemUiModel) {
        val request = getTrackedItemRequest(foodItem)
        catchLogAndThrow("deleteTrackedItem") {
            foodTrackingService.deleteTrackedItem(date, request)
            // A single `Remove` is recorded however many requests were sent, so a three-item meal
            // still counts as one removal.
            globalTrackingDataManager.updateTrackedStatus(TrackingPillar.Type.FOOD,
                    TrackingAction.Remove())
        }
    }

    private fun getTrackedItemRequest(foodItem: FoodItemUiModel): List<Request> {
        return if (foodItem.sourceType == FoodSourceType.WWMEAL ||
                foodItem.sourceType == FoodSourceType.MEMBERMEAL) {
            // WWMEAL and MEMBERMEAL items expand to one non-quick-add request per meal item. The
            // lambda parameter shadows the outer `foodItem`, so `entryId` here is the meal item's
            // own. If `mealItems` is null, the service receives an empty list.
            foodItem.mealItems?.map { foodItem ->
                TrackItemRequest(entryId = foodItem.entryId,
                        isQuickAdd = false)
            } ?: emptyList()
        } else {
            // Every other source sends one request for the item itself, with `isQuickAdd` true
            // only for QUICKADD.
            listOf(TrackItemRequest(entryId = foodItem.entryId,
                    isQuickAdd = foodItem.sourceType == FoodSourceType.QUICKADD))
        }
    }

    // Runs the block, logging any failure as an error before rethrowing it.
    private suspend fun <T> catchLogAndThrow(functionName: String, run: suspend () -> T): T {
        return try {
            run()
        } catch (e: Throwable) {
            val tree = Timber.tagged(tag)
            if (tree.isLoggable(6, null)) {
                tree.rawLog(6, null, null, "function $functionName failed, message: ${e.message}")
            }
            throw e
        }
    }
}
