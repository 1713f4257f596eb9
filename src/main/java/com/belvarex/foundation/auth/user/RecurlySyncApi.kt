/*
 * Retrofit service with one suspending POST that registers a Recurly profile, sending the market
 * as a query parameter.
 */
package com.belvarex.foundation.auth.user

import com.belvarex.foundation.auth.user.model.RecurlySyncResponse
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface RecurlySyncApi {
    @POST("/account/v1/profile/register/recurly")
    @Headers("Content-Type: application/json", "Ww-client: Android")
    suspend fun syncRecurlyId(@Query("market") market: String): RecurlySyncResponse
}
