/*
 * Retrofit interface that fetches the member's invite-a-friend token as a raw body, with a cache
 * override header.
 */
package com.belvarex.growth.iaf.data.token

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Headers

interface IafApi {
    @Headers("Cache-Control-Override: max-age=86400000")
    @GET("/api/v1/onboarding/members/~/iaf/token")
    suspend fun getTokenAsync(): ResponseBody
}
