/*
 * Removes tracked food entries for a date by turning the items into delete requests, sending them
 * in one call to FoodTrackingService, then reporting the removal to GlobalTrackingDataManager
 * under the FOOD pillar. Meals are flattened recursively into their meal items. Request building
 * runs before catchLogAndThrow, so only the service calls are logged on failure.
 */
package com.belvarex.e2etrackingflow.domain

import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.common.requests.Request
import com.belvarex.food.common.requests.TrackItemRequest
import com.belvarex.food.common.service.FoodTrackingService
import com.belvarex.tracking.global.data.TrackingPillar
import com.belvarex.tracking.global.domain.GlobalTrackingDataManager
import com.belvarex.tracking.global.domain.TrackingAction
import timber.log.Timber
import timber.log.Tree

internal class RemoveTrackedUseCaseImpl(private val foodTrackingService: FoodTrackingService,
                                        private val globalTrackingDataManager: GlobalTrackingDataManager) :
        RemoveTrackedFoodUseCase {

    private val tag: String = RemoveTrackedUseCaseImpl::class.java.simpleName

    override suspend fun removeTrackedFood(trackedItem: TrackedItem?,
                                           date: String) {
        val requests = deleteTrackItemRequest(trackedItem)
        catchLogAndThrow<Unit>("removeTrackedFood") {
            // A null item yields an empty request list, yet the delete call and the status update
            // are still made.
            foodTrackingService.deleteTrackedItem(date, requests)
            // The global status is updated after the delete, so a failed delete leaves it as it was.
            globalTrackingDataManager.updateTrackedStatus(TrackingPillar.Type.FOOD, TrackingAction.Remove())
        }
    }

    override suspend fun removeTrackedFoods(trackedItems: List<TrackedItem>?,
                                            date: String) {
        val requests = deleteTrackItemRequest(trackedItems)
        catchLogAndThrow<Unit>("removeTrackedFoods") {
            foodTrackingService.deleteTrackedItem(date, requests)
            // The count is the number of flattened requests, not input items: a meal holding three
            // items plus one single food gives 4.
            globalTrackingDataManager.updateTrackedStatus(TrackingPillar.Type.FOOD, TrackingAction.Remove(requests.size))
        }
    }

    // Runs the block, logs any failure as an error under this class's tag and rethrows it.
    private suspend fun <T> catchLogAndThrow(functionName: String, run: suspend () -> T): T {
        val result = runCatching { run() }
        result.exceptionOrNull()?.let { e ->
            val tree: Tree = Timber.tagged(tag)
            if (tree.isLoggable(6, null)) {
                tree.rawLog(6, null, null, "function $functionName failed, message: ${e.message}")
            }
        }
        return result.getOrThrow()
    }

    private fun deleteTrackItemRequest(item: TrackedItem?): ArrayList<Request> =
            when {
                item == null -> ArrayList(1)
                // A meal gets no request for its own entry, only for its meal items, so a meal
                // with null or empty mealItems produces none.
                item.isMeal() -> deleteTrackItemRequest(item.mealItems)
                else -> {
                    ArrayList<Request>(1).apply {
                        add(item.let {
                            // Only entryId and the quick-add flag are set; every other constructor
                            // argument is null.
                            TrackItemRequest(null, null, null, null, null, null, null, null, null,
                                    item.entryId,
                                    item.isQuickAdd())
                        })
                    }
                }
            }

    private fun deleteTrackItemRequest(items: List<TrackedItem>?): ArrayList<Request> =
            if (items == null) ArrayList(1)
            else ArrayList<Request>(items.size).apply {
                items.forEach { addAll(deleteTrackItemRequest(it)) }
            }

}
