/*
 * Contract for loading a MyDay summary by date string, with network and pull-to-refresh flags.
 */
package com.belvarex.myday.summary.data

import com.belvarex.myday.summary.model.MyDaySummary

interface MyDaySummaryDataRepository {
    suspend fun getMyDaySummary(date: String, forceNetwork: Boolean, pullToRefresh: Boolean) : MyDaySummary

}
