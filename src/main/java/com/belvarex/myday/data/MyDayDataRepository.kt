/*
 * Contract for storing a first healthy-eating date and returning the raw response body.
 */
package com.belvarex.myday.data

import okhttp3.ResponseBody

interface MyDayDataRepository {
    suspend fun setFirstHealthyEatingDate(date: String, hasFirstHealthyEating2020Shown: Boolean): ResponseBody
}
