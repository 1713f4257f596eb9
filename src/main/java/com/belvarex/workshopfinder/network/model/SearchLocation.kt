/*
 * Wraps GPS coordinates as the single required part of a search location.
 */
package com.belvarex.workshopfinder.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchLocation(
  val gpsCoordinates: GpsCoordinates
)
