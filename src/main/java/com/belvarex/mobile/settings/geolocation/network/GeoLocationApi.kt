/*
 * Declares a Retrofit suspend GET for account geolocation that sends a client header unless the
 * caller passes another map.
 */
package com.belvarex.mobile.settings.geolocation.network

import com.belvarex.mobile.settings.geolocation.model.GeoLocationResult
import retrofit2.http.GET
import retrofit2.http.HeaderMap

interface GeoLocationApi {
    @GET("/account/geo")
    suspend fun getAccountGeo(
        @HeaderMap header: Map<String, String> = mapOf("ww-client" to "android")
    ): GeoLocationResult
}
