/*
 * Retrofit endpoints for the signed-in member, addressed by ~ in the path: GETs that return a raw
 * ResponseBody for the caller to parse, PUTs that send and return a User, and a deprecated v2
 * settings update.
 */
package com.belvarex.foundation.auth.user

import com.belvarex.foundation.auth.user.model.AdditionalSettings
import com.belvarex.foundation.auth.user.model.User
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface UserProfileApi {
    @GET("/api/v2/cmx/members/~/")
    suspend fun getRemoteUser(): ResponseBody

    @GET("/api/v3/cmx/members/~/")
    suspend fun getRemoteUserV3(): ResponseBody

    @PUT("/api/v3/cmx/members/~/profile")
    suspend fun updateRemoteUser(@Body user: User): User

    @PUT("/api/v4/cmx/members/~/profile")
    suspend fun updateRemoteUserV4(@Body user: User): User

    @Deprecated("This API is present just for internal migration")
    @PUT("/api/v2/cmx/members/~/")
    suspend fun updateAdditionalSettings(@Body additionalSettings: Map<String, AdditionalSettings>)
}
