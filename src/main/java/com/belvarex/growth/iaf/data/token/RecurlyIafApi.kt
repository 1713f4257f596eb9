/*
 * Retrofit interface that fetches the invite-a-friend token for a given uuid and locale, returned
 * as a raw body with a cache override header.
 */
package com.belvarex.growth.iaf.data.token

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface RecurlyIafApi {
    @Headers("Cache-Control-Override: max-age=86400000")
    @GET("/iaf/v1/{uuid}")
    suspend fun getRecurlyTokenAsync(@Path("uuid") uuid: String, @Query("locale") locale: String): ResponseBody
}
