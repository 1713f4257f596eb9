/*
 * Fetches the MyDay summary for a date by passing it to the repository as a string. When no date
 * is given, the current tracker date is used.
 */
package com.belvarex.myday.summary

import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.foundation_util.toLocalDate
import com.belvarex.myday.summary.data.MyDaySummaryDataRepository
import com.belvarex.myday.summary.model.MyDaySummary

import org.joda.time.LocalDate

class MyDaySummaryUseCase(
    private val myDaySummaryRepository: MyDaySummaryDataRepository,
    private val trackerDateManager : TrackerDateManager
) {

    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun getMyDaySummary(currentDate: LocalDate= getFormattedTrackerDate(), forceNetwork: Boolean, pullToRefresh: Boolean) : MyDaySummary {
       return myDaySummaryRepository.getMyDaySummary(currentDate.toString(), forceNetwork, pullToRefresh)
    }

    private fun getFormattedTrackerDate() : LocalDate {
        return trackerDateManager.getTrackerDate().toLocalDate()
    }
}
