/*
 * Serializable payload of upcoming workshops, split into virtual and in-person lists with
 * membership flags.
 */
package com.belvarex.workshop.rsvp.api

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys decode as null, false or empty lists.
 */
@Serializable
data class UpcomingWorkshopsResponse(
    val membershipType: String? = null,
    val isPremium: Boolean = false,
    val isLTM: Boolean = false,
    val virtualWorkshops: List<WorkshopDetails> = emptyList(),
    val inPersonWorkshops: List<WorkshopDetails> = emptyList(),
)
