/*
 * Holds one location parsed from JSON by Moshi, with its address, attributes, meetings and
 * optional status, contact and territory details.
 */
package com.belvarex.workshopfinder.network.model

import com.squareup.moshi.JsonClass

/**
 * The generated adapter fails when address, locationAttributes or meetings is missing or null,
 * because those properties are non-null.
 */
@JsonClass(generateAdapter = true)
data class Location(
    val address: Address,
    val distanceFromCenterPoint: Double?,
    val id: Long?,
    val locationAttributes: LocationAttributes,
    val locationStatusCode: String?,
    val locationStatusName: String?,
    val locationTypeDescription: String?,
    val meetings: List<Meeting>,
    val name: String?,
    val statusEndDate: String?,
    val statusStartDate: String?,
    val telephoneNumber: String?,
    val territoryCode: String?,
    val territoryName: String?,
    val timezone: String?,
    val type: String?,
    val typeNo: String?
)
