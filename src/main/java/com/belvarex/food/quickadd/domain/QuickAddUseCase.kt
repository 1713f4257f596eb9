/*
 * Passes track and date updates straight to the repository unchanged, so the repository's
 * remembered date decides which day a quick-add lands on.
 */
package com.belvarex.food.quickadd.domain

import com.belvarex.food.common.requests.QuickAddRequest
import com.belvarex.myday.common.main.common.models.TrackedResponse
import org.joda.time.LocalDate

class QuickAddUseCase(private val repository: QuickAddRepository) {

    suspend fun track(request: QuickAddRequest): TrackedResponse =
        repository.track(request)

    suspend fun updateCurrentDate(localDate: LocalDate): LocalDate =
        repository.updateCurrentDate(localDate)
}
