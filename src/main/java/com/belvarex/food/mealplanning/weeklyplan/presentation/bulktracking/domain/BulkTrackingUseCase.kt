/*
 * Gives a presenter two bulk-tracking calls: the earliest calendar date allowed for the current
 * user, and a Completable that bundles the service, target date and items into one operation for
 * the processor.
 */
package com.belvarex.food.mealplanning.weeklyplan.presentation.bulktracking.domain

import com.belvarex.food.common.requests.BulkTrackItemRequest
import com.belvarex.food.common.util.UserDateUtil
import com.belvarex.food.mealplanning.weeklyplan.presentation.bulktracking.service.BulkTrackingService
import com.belvarex.food.tracking.operation.BulkTrackingUseCaseOperation
import com.belvarex.food.tracking.operation.TrackFoodsOperationProcessor
import com.belvarex.foundation.auth.user.UserManager
import io.reactivex.Completable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxCompletable
import java.util.Date

class BulkTrackingUseCase(
    private val service: BulkTrackingService,
    private val processor: TrackFoodsOperationProcessor,
    private val userManager: UserManager
) {

    fun getMinCalendarDate(): Date = UserDateUtil.getMinCalendarDate(userManager)

    /**
     * Nothing runs until the Completable is subscribed. Unconfined starts the coroutine on the
     * subscribing thread, and an exception from process ends the Completable with that error.
     */
    fun trackItemsToDate(date: String, list: List<BulkTrackItemRequest>): Completable = rxCompletable(Dispatchers.Unconfined) {
        processor.process(BulkTrackingUseCaseOperation(service, date, list))
    }
}
