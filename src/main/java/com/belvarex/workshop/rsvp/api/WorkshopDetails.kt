package com.belvarex.workshop.rsvp.api

import kotlinx.serialization.Serializable

/**
 * One workshop the member has an appointment for, as the RSVP service lists it; fields absent from
 * the JSON decode to null.
 */
@Serializable
data class WorkshopDetails(
    val appointmentId: Int = 0,
    val appointmentDate: String? = null,
    val duration: Int? = null,
    val joinURL: String? = null,
)
