/*
 * Declares the Retrofit POST that sends a map of event lists as the body and yields the reply as
 * one string.
 */
package com.belvarex.community.studio.analytics.client

import com.belvarex.community.studio.analytics.model.UserEvent

import retrofit2.http.Body
import retrofit2.http.POST

import rx.Single

interface StudioAnalyticsService {

    @POST("/user_events/batch")
    fun sendBatchAnalytics(@Body userEvents: Map<String, List<UserEvent>>): Single<String>
}
