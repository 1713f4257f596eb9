/*
 * Retrofit endpoint that posts to /api/v1/logs, sending each map entry as a query parameter.
 */
package com.belvarex.community.common.analytics.sessions.network

import retrofit2.http.POST
import retrofit2.http.QueryMap
import rx.Single

internal interface TimeSpentService {

    companion object {}

    @POST("/api/v1/logs")
    fun logTimeSpent(@QueryMap map: Map<String, String>): Single<String>
}
