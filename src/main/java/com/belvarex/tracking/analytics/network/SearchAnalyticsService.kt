/*
 * Retrofit endpoint that sends a search session as the POST request body; the Completable carries
 * only success or failure.
 */
package com.belvarex.tracking.analytics.network

import com.belvarex.tracking.analytics.models.SearchAnalyticsSession
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface SearchAnalyticsService {
    @POST("api/v2/cmx/members/~/search-analytics")
    fun postSearchAnalytics(@Body foodSearchAnalytic: SearchAnalyticsSession): Completable
}
