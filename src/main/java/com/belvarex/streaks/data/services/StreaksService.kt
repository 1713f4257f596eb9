/*
 * Declares the Retrofit endpoints that fetch a member's streak status and streak check, each
 * taking the member's uuid as a path segment.
 */
package com.belvarex.streaks.data.services

import com.belvarex.streaks.data.model.StreakCheckResponse
import com.belvarex.streaks.data.model.StreakStatusResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface StreaksService {

    @GET("v1/streaks/member/{uuid}/status/")
    suspend fun getStreakStatus(@Path("uuid") uuid: String): StreakStatusResponse

    @GET("v1/streaks/member/{uuid}/check")
    suspend fun getStreaksCheck(@Path("uuid") uuid: String): StreakCheckResponse
}
