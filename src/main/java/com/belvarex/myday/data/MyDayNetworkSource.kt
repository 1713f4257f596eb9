/*
 * Network-backed data source that forwards the date object unchanged to MyDayService and returns
 * the service's raw response body, with no mapping.
 */
package com.belvarex.myday.data

import com.belvarex.myday.summary.model.FirstHealthyEatingZoneDate
import okhttp3.ResponseBody

class MyDayNetworkSource(
    private val myDayService: MyDayService
) : MyDayDataSource {
    override suspend fun setFirstHealthyEatingDate(firstHealthyEatingZoneDate: FirstHealthyEatingZoneDate): ResponseBody {
        return myDayService.putFirstHealthyEatingDate(firstHealthyEatingZoneDate)
    }
}
