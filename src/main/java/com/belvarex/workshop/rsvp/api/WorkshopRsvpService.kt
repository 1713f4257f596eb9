/*
 * Declares a Retrofit GET call that returns a member's upcoming workshops as a
 * WorkshopRsvpResponse.
 */
package com.belvarex.workshop.rsvp.api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface WorkshopRsvpService {
    /**
     * memberId fills the path, while hoursAhead and market are sent as query parameters.
     */
    @GET("/api/v2/member/appointment/{memberId}")
    suspend fun upcomingWorkshops(
        @Path("memberId") memberId: String,
        @Query("hoursAhead") hoursAhead: Int,
        @Query("market") market: String
    ): WorkshopRsvpResponse
}
