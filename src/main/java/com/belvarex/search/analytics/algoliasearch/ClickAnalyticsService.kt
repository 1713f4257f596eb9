/*
 * Declares the POST that sends a ClickAnalyticsRequest as its body, and the Completable reports
 * only success or failure.
 */
package com.belvarex.search.analytics.algoliasearch

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface ClickAnalyticsService {
    @POST("/api/v4/search/algolia-insight-events")
    fun sendAnalyticsData(
        @Body analyticsRequestItems: ClickAnalyticsRequest
    ): Completable
}
