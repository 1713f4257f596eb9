/*
 * Fetches the account geolocation once per instance and returns the stored result after that; if
 * the call throws, nothing is stored and the next call tries again.
 */
package com.belvarex.mobile.settings.geolocation

import com.belvarex.mobile.settings.geolocation.model.GeoLocationResult
import com.belvarex.mobile.settings.geolocation.network.GeoLocationApi

class GeoLocationUseCase(
    private val geoLocationApi: GeoLocationApi
) {
    private var geoLocationResult: GeoLocationResult? = null

    suspend fun getAccountGeo(): GeoLocationResult {
        if (geoLocationResult == null) {
            geoLocationResult = geoLocationApi.getAccountGeo()
        }
        return geoLocationResult!!
    }
}
