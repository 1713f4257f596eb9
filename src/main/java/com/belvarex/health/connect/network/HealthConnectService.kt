/*
 * Declares one suspending Retrofit call that POSTs a HealthConnectData body to the import endpoint
 * and returns nothing, so a non-success HTTP response or a network failure reaches the caller only
 * as a thrown exception.
 */
package com.belvarex.health.connect.network

import com.belvarex.health.connect.data.HealthConnectData
import retrofit2.http.Body
import retrofit2.http.POST

interface HealthConnectService {
    @POST("/v1/health-tracking/google-health-connect/import")
    suspend fun postHealthConnectData(
        @Body data: HealthConnectData,
    )
}
