/*
 * Fetches the trends status for a date. The date is formatted as a zero-padded year-month-day
 * string, the service is called with it, and the value is taken from the returned envelope.
 */
package com.belvarex.trends.data

import com.belvarex.networking.envelope.exception.UnknownServiceException
import com.belvarex.networking.envelope.exception.getValueOrThrowException
import com.belvarex.trends.service.TrendsService
import com.belvarex.trends.service.model.TrendsStatusResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TrendsRepositoryImpl(private val trendsService: TrendsService) : TrendsRepository {

    /**
     * The pattern is applied in the device's default locale, and the one lazily built formatter is
     * reused on every call.
     */
    private val apiSimpleDateFormat: SimpleDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()) }

    override suspend fun getStatus(currentDate: Date): TrendsStatusResponse {
        val dateString = apiSimpleDateFormat.format(currentDate)
        // UnknownServiceException is the exception handed to getValueOrThrowException.
        return trendsService.getStatus(dateString).getValueOrThrowException { UnknownServiceException }
    }

    companion object
}
