/*
 * Contract for logging a quick-add request and setting the date that later logs use, returning
 * that date.
 */
package com.belvarex.food.quickadd.domain

import com.belvarex.food.common.requests.QuickAddRequest
import com.belvarex.myday.common.main.common.models.TrackedResponse
import org.joda.time.LocalDate

interface QuickAddRepository {
    suspend fun track(quickAddRequest: QuickAddRequest): TrackedResponse
    suspend fun updateCurrentDate(localDate: LocalDate): LocalDate
}
