/*
 * Holds client IP, country, coordinates, time offset and zip, every one an optional string.
 */
package com.belvarex.workshopfinder.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserLocationResponse(
    val clientIP: String?,
    val country: String?,
    val lat: String?,
    val lon: String?,
    val timeOffset: String?,
    val zip: String?
)
