/*
 * Declares the single Retrofit GET for the Android connect-outage JSON, returned as a Single and
 * sent with a Cache-Control-Override no-cache header.
 */
package com.belvarex.community.common.maintenance.network

import com.belvarex.foundation.outages.api.AndroidOutageResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers

interface ConnectServerOutageService {

    @Headers("Cache-Control-Override: no-cache")
    @GET("/assets/cmx/us/messages/connect-outage-android.json")
    fun getConnectServerOutageReport(): Single<AndroidOutageResponse>
}
