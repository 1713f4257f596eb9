/*
 * Holds one virtual workshop's title, description, open flag, start instant, join link and camera
 * setting.
 */
package com.belvarex.workshopfinder.modelv2

import kotlinx.datetime.Instant

data class VirtualWorkshopEvent(
    val displayTitle: String?,
    private val description: String?,
    val openToAll: Boolean,
    val startTime: Instant,
    val joinUrl: String?,
    val cameraOptions: String
)
