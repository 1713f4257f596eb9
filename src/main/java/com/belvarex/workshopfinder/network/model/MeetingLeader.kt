/*
 * An immutable leader record decoded by Moshi; only firstNameLastNameInitial may be null.
 */
package com.belvarex.workshopfinder.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeetingLeader(
    val firstName: String,
    val firstNameLastNameInitial: String?,
    val id: String,
    val lastName: String,
)
