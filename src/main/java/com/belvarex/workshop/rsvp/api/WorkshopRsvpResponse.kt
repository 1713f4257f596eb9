/*
 * Models a response with a message, a status, and an optional request id and workshops payload.
 */
package com.belvarex.workshop.rsvp.api

import kotlinx.serialization.Serializable

@Serializable
data class WorkshopRsvpResponse(
    val message: String,
    val status: Int,
    val reqUUID: String? = null,
    val data: UpcomingWorkshopsResponse? = null
)
