/*
 * Holds the four nullable text fields of an account geolocation response.
 */
package com.belvarex.mobile.settings.geolocation.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeoLocationResult(
    val country: String?,
    val city: String?,
    val countryName: String?,
    val state: String?
)
