/*
 * Retrofit API with one suspend call that fetches the trends status for a date string, sending a
 * Cache-Control-Override header of no-cache.
 */
package com.belvarex.trends.service

import com.belvarex.networking.envelope.converters.NetworkResponse
import com.belvarex.trends.service.model.TrendsStatusResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface TrendsService {
    @GET("/v1/weights/trends")
    @Headers("Cache-Control-Override: no-cache")
    suspend fun getStatus(@Query("currentDate") currentDate: String): NetworkResponse<TrendsStatusResponse>
}
