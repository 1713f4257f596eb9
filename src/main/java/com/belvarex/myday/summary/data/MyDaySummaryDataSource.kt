/*
 * Contract for a summary source that also takes the user's uuid and refresh flags.
 */
package com.belvarex.myday.summary.data

import com.belvarex.myday.summary.model.MyDaySummary

interface MyDaySummaryDataSource {
    suspend fun getMyDaySummary(date: String, uuid: String, forceRefresh: Boolean, pullToRefresh: Boolean) : MyDaySummary
}
