/*
 * Loads the summary from MyDaySummaryService on the given dispatcher, which is Dispatchers.IO by
 * default.
 */
package com.belvarex.myday.summary.data

import com.belvarex.foundation.auth.isEnabled
import com.belvarex.myday.summary.feature.MyDaySummaryFeature
import com.belvarex.myday.summary.model.MyDaySummary

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MyDaySummaryNetworkSource(private val myDayService: MyDaySummaryService, private val dispatcher: CoroutineDispatcher = Dispatchers.IO) : MyDaySummaryDataSource {
    override suspend fun getMyDaySummary(date: String, uuid: String, forceRefresh: Boolean, pullToRefresh: Boolean): MyDaySummary {
        return withContext(dispatcher) {
            // useHTS is always sent as true, useRounded follows the ADD_MY_DAY_ROUNDING flag read
            // at call time, and pullToRefresh becomes the refresh query.
            myDayService.getMyDaySummaryNew(date, uuid, true, MyDaySummaryFeature.ADD_MY_DAY_ROUNDING.isEnabled(),pullToRefresh)
        }
    }

}
