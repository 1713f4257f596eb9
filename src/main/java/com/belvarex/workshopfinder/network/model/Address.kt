/*
 * Holds one address record read from JSON; address2 and gpsCoordinates may be null, and every
 * other property is required.
 */
package com.belvarex.workshopfinder.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Address(
    val address1: String,
    val address2: String?,
    val city: String,
    val citySlug: String,
    val country: String,
    val customerAddressId: String,
    val gpsCoordinates: GpsCoordinates?,
    val state: String,
    val stateName: String,
    val stateNameSlug: String,
    val zipCode: String
)
