/*
 * Holds one coach's names, id and optional profile picture URL, read through a generated Moshi
 * adapter.
 */
package com.belvarex.workshopfinder.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoachResponse(
    val firstName: String,
    val firstNameLastNameInitial: String,
    val id: String,
    val lastName: String,
    val profilePictureURL: String?
)
