/*
 * Retrofit declaration of one user's trends endpoint. The defaults ask for a single daily interval
 * of tracks that starts and ends on startDate. The return type is nullable, so the caller treats a
 * missing body as no data.
 */
package com.belvarex.tracking.global.data

import java.util.UUID
import kotlinx.datetime.LocalDate
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface GlobalTrackingService {

    // pillars is sent as an already encoded, comma-separated list
    @GET("/user-program/v1/trends/{userId}")
    suspend fun fetchDailyTracking(
        @Path("userId") userId: UUID,
        @Query("pillars", encoded = true) pillars: String,
        @Query("startDate") startDate: LocalDate,
        @Query("endDate") endDate: LocalDate = startDate,
        @Query("interval") interval: String = "daily",
        @Query("intervalCount") intervalCount: Int = 1,
        @Query("trendsType") trendsType: String = "tracks"
    ): TrackingPillarsResponse?

}
