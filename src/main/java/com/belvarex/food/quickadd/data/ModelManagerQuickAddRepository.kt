/*
 * Sends quick-add requests to the tracking manager under a remembered date that starts as today
 * and changes only through updateCurrentDate, which must run before track to log another day.
 */
package com.belvarex.food.quickadd.data

import com.belvarex.food.common.manager.ModelManagerTracking
import com.belvarex.food.common.requests.QuickAddRequest
import com.belvarex.food.quickadd.domain.QuickAddRepository
import com.belvarex.myday.common.main.common.models.TrackedResponse
import org.joda.time.LocalDate

class ModelManagerQuickAddRepository(private val modelManagerTracking: ModelManagerTracking) :
    QuickAddRepository {

    private var currentDate: LocalDate = LocalDate()

    override suspend fun track(quickAddRequest: QuickAddRequest): TrackedResponse {
        // Zero-padded year, month and day is the form the tracking call receives.
        val formattedDate = currentDate.toString("yyyy-MM-dd")
        return modelManagerTracking.trackQuickAddItem(formattedDate, quickAddRequest)
    }

    override suspend fun updateCurrentDate(localDate: LocalDate): LocalDate =
        localDate.also {
            currentDate = localDate
        }
}
