/*
 * Retrofit declaration of the GET request for body analysis, with the start and end dates sent as
 * query parameters.
 */
package com.belvarex.weight.bodymeasurement.data

import retrofit2.http.GET
import retrofit2.http.Query

interface BodyMeasurementService {

    @GET("/v1/health-tracking/body-analysis")
    suspend fun getBodyMeasurement(
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): BodyMeasurementResponse
}
