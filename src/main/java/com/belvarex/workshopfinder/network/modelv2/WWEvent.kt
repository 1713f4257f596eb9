/*
 * Holds one event record decoded by kotlinx.serialization, nesting coach, Zoom and meeting-detail
 * objects, with every field optional so that partial records still decode.
 */
package com.belvarex.workshopfinder.network.modelv2

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the input decode as null instead of
 * failing. utcStartTime is parsed into an Instant, while utcTime and utcEndTime stay raw strings.
 */
@Serializable
data class WWEvent(
    val coach: Coach? = null,
    val id: Int? = null,
    val wwiId: Int? = null,
    val locationId: Int? = null,
    val locationWWIID: Int? = null,
    val utcTime: String? =null,
    val dayOfTheWeek: Int? =null,
    val day: Int? =null,
    val month: Int?=null,
    val year: Int?=null,
    val joinURL: String? =null,
    val duration: Int?=null,
    val utcStartTime: Instant? =null,
    val utcEndTime: String? =null,
    val cancellationStatus: String? =null,
    val objectID: String? =null,
    val tags: List<String>? =null,
    val endTimeUTC: Long?=null,
    val type: String? =null,
    val subType: String? =null,
    val title: String? =null,
    val description: String? =null,
    val displayTitle: String? =null,
    val cameraOption: String? =null,
    val openToAllMembers: Boolean? =null,
    val source: String? =null,
    val showOnSF: Boolean? =null,
    val slug: String? =null,
    val zoomResponse: ZoomResponse? =null,
    val meetingDetails: MeetingDetails? =null,
    val secondaryLanguages: List<String>? =null

)
