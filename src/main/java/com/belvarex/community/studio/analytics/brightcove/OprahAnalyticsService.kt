/*
 * Declares a Retrofit POST of a query object to the graphql path, whose Observable carries no
 * response body value.
 */
package com.belvarex.community.studio.analytics.brightcove

import retrofit2.http.Body
import retrofit2.http.POST

import rx.Observable

interface OprahAnalyticsService {

    @POST("/api/graphql")
    fun queryViews(@Body query: OprahAnalyticsQuery): Observable<Void>
}
