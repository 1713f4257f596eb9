/*
 * Declares the use case contract that turns a calendar date into a trends summary.
 */
package com.belvarex.trends.domain.usecase

import com.belvarex.trends.domain.model.TrendsStatus
import org.joda.time.LocalDate

interface TrendsStatusUseCase {
    suspend operator fun invoke(localDate: LocalDate): TrendsStatus
}
