/*
 * Carries one workshop's display data: its name, distance and meetings are public, while the id,
 * subtitle, availability flags, location days and location times stay private to the class.
 */
package com.belvarex.workshopfinder.presentation.model

import com.belvarex.workshopfinder.model.LocationTime

data class WorkshopsModelUI(
    private val id: Long,
    val name: String,
    val distance: Double,
    val meetings: List<MeetingModelUI>,
    private val subtitle: String,
    private val isWheelchairAvailable: Boolean,
    private val isStudioWorkshopAvailable: Boolean,
    private val isVirtualAvailable: Boolean,
    private val isShoppingAvailable: Boolean,
    private val isSpecialEventsAvailable: Boolean,
    private val locationDays: Set<String>,
    private val locationTimes: Set<LocationTime>,
)
