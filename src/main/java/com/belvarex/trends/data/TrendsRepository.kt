/*
 * Declares a suspend call that fetches the trends status for a given date.
 */
package com.belvarex.trends.data

import com.belvarex.trends.service.model.TrendsStatusResponse
import java.util.Date

interface TrendsRepository {
    suspend fun getStatus(currentDate: Date): TrendsStatusResponse
}
