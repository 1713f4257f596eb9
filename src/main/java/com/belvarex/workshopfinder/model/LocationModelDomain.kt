/*
 * Represents one location from a search, with its meetings, its distance from the search centre
 * and flags for the options it offers.
 */
package com.belvarex.workshopfinder.model

data class LocationModelDomain(
    val distanceFromCenterPoint: Double,
    val id: Long,
    val meetings: List<MeetingModelDomain>,
    val name: String,
    val subtitle: String,
    val isWheelchairAvailable: Boolean,
    val isStudioWorkshopAvailable: Boolean,
    val isVirtualAvailable: Boolean,
    val isShoppingAvailable: Boolean,
    val isSpecialEventsAvailable: Boolean,
    val locationDays: Set<String>,
    val locationTimes: Set<LocationTime>
)
