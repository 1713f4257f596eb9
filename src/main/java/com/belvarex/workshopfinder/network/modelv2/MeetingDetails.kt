/*
 * Wraps an optional meeting type; an absent key decodes as null.
 */
package com.belvarex.workshopfinder.network.modelv2

import kotlinx.serialization.Serializable

@Serializable
data class MeetingDetails(
    val meetingType: MeetingType? = null,
)
