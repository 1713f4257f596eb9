/*
 * Sends a quick-add tracking request for a date to the food tracking service and returns its
 * response; any failure is logged under this class's tag, then rethrown to the caller.
 */
package com.belvarex.e2etrackingflow.quickadd.domain

import com.belvarex.food.common.requests.QuickAddRequest
import com.belvarex.food.common.service.FoodTrackingService
import com.belvarex.myday.common.main.common.models.TrackedResponse
import timber.log.Timber

class QuickAddRepositoryImpl(
    private val trackingService: FoodTrackingService
) : QuickAddRepository {

    private val tag = QuickAddRepositoryImpl::class.java.simpleName

    /**
     * This method is used to add quick add food items
     */
    override suspend fun track(date: String, quickAddRequest: QuickAddRequest): TrackedResponse {
        return catchLogAndThrow("track") {
            trackingService.trackQuickAddItems(date, quickAddRequest)
        }
    }

    /**
     * runCatching also catches CancellationException, so a cancelled call is logged too, and
     * getOrThrow then rethrows the exact exception caught.
     */
    private suspend fun <T> catchLogAndThrow(functionName: String, run: suspend () -> T): T {
        return runCatching { run() }
            .onFailure { throwable ->
                Timber.tagged(tag).e { "function $functionName failed, message: ${throwable.message}" }
            }
            .getOrThrow()
    }

}
