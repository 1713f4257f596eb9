/*
 * Copies a list of already tracked items onto a date and records how many food items were added.
 * `trackFoodsList` drops nulls and replaces each meal with its component items. It then builds one
 * request through `TrackItemRequestFactory` and sends it with `trackAllItems`. After a successful
 * call it adds the flattened item count to the global food status. A service failure is logged and
 * rethrown, and the status stays unchanged.
 */
package com.belvarex.e2etrackingflow.domain

import com.belvarex.e2etrackingflow.details.common.TrackItemRequestFactory
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.common.service.FoodTrackingService
import com.belvarex.myday.common.main.common.models.TrackedResponse
import com.belvarex.tracking.global.data.TrackingPillar
import com.belvarex.tracking.global.domain.GlobalTrackingDataManager
import com.belvarex.tracking.global.domain.TrackingAction
import timber.log.Timber

class FoodTrackerUseCase(
    internal val foodTrackingService: FoodTrackingService,
    private val globalTrackingDataManager: GlobalTrackingDataManager

) {
    private val tag = FoodTrackerUseCase::class.java.simpleName

    suspend fun trackFoodsList(date: String, yesterdayTrackedItems: List<TrackedItem?>): TrackedResponse {
        val trackedItemsList = mutableListOf<TrackedItem>()

        // `map` is used only for its side effects. For example, [meal with 2 items, null, apple]
        // yields 3 entries, and a meal with null `mealItems` contributes nothing.
        yesterdayTrackedItems.filterNotNull().map { item ->
            if (item.isMeal()) {
                item.mealItems?.let { trackedItemsList.addAll(it) }
            } else {
                trackedItemsList.add(item)
            }
        }

        // The request is built outside `catchLogAndThrow`, so a failure here is thrown without
        // being logged.
        val request = TrackItemRequestFactory.createTrackItemRequest(trackedItemsList)

        return catchLogAndThrow("trackFoodsList") {
            // The service's `TrackedResponse` is returned unchanged to the caller.
            foodTrackingService.trackAllItems(date, request)
        }.also {
            // The status counts the flattened items and changes only once tracking succeeded.
            globalTrackingDataManager.updateTrackedStatus(TrackingPillar.Type.FOOD, TrackingAction.Add(trackedItemsList.size))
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
