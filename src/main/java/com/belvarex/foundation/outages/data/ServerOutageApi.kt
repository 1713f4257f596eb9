/*
 * Declares Retrofit endpoints for two outage JSON files. Each is returned as an RxJava Single of
 * the same AndroidOutageResponse shape and requested with a no-cache override header.
 */
package com.belvarex.foundation.outages.data

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers

interface ServerOutageApi {
    @Headers("Cache-Control-Override: no-cache")
    @GET("/assets/cmx/us/messages/outage-android.json")
    fun getOutageReport(): Single<AndroidOutageResponse>

    @Headers("Cache-Control-Override: no-cache")
    @GET("/assets/cmx/us/messages/activity-syncing.json")
    fun getActivityOutageReport(): Single<AndroidOutageResponse>
}
