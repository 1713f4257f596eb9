/*
 * Retrofit definition of the composed my-day-summary GET. The uuid and date fill the path, three
 * boolean query flags are added, and the response is parsed into MyDaySummary.
 */
package com.belvarex.myday.summary.data

import com.belvarex.myday.summary.model.MyDaySummary

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface MyDaySummaryService {
    @GET("/api/v4/cmx/operations/composed/members/{uuid}/my-day-summary/{date}")
    suspend fun getMyDaySummaryNew(
        @Path("date") date: String,
        @Path("uuid") uuid: String,
        @Query("useHTS") useHTS: Boolean,
        @Query("useRounded") useRounded: Boolean,
        @Query("refresh") refresh: Boolean
    ): MyDaySummary
}
