/*
 * Declares the single Retrofit call for clinic tab visibility. It is a suspending GET with the
 * user's UUID in the path and the market as a query parameter, decoded into
 * ClinicTabVisibilityResponse.
 */
package com.belvarex.foundation.plugin.clinictabvisibility.api

import java.util.UUID
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ClinicTabVisibilityService {

    @GET("/v1/subscription/{uuid}/clinic-visibility")
    suspend fun getVisibility(
            @Path("uuid") userId: UUID,
            @Query("market") market: String
    ): ClinicTabVisibilityResponse
}
