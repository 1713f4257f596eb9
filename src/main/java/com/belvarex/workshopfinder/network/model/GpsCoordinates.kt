package com.belvarex.workshopfinder.network.model

import com.squareup.moshi.JsonClass

/**
 * A place's latitude and longitude, both required.
 */
@JsonClass(generateAdapter = true)
data class GpsCoordinates(
    val latitude: Double,
    val longitude: Double
)
