/*
 * Serializable meeting type with an id and a name; absent keys decode to null.
 */
package com.belvarex.workshopfinder.network.modelv2

import kotlinx.serialization.Serializable

@Serializable
data class MeetingType(
    val id: Int? = null,
    val name: String? = null
)
