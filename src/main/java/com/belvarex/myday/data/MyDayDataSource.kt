/*
 * Contract for the lower layer that sends a FirstHealthyEatingZoneDate and returns the raw
 * response.
 */
package com.belvarex.myday.data

import com.belvarex.myday.summary.model.FirstHealthyEatingZoneDate
import okhttp3.ResponseBody

interface MyDayDataSource {
    suspend fun setFirstHealthyEatingDate(firstHealthyEatingZoneDate: FirstHealthyEatingZoneDate): ResponseBody
}
