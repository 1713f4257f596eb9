/*
 * Carries a coach's identity, contact details, picture and public profile text as a
 * kotlinx.serialization record.
 */
package com.belvarex.workshopfinder.network.modelv2

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so decoding input that omits a key leaves that field null.
 */
@Serializable
data class Coach(
    val id: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val emailAddress: String? = null,
    val profilePictureURL: String? = null,
    val connectGroup: String? = null,
    val genderIdentity: String? = null,
    val studioFinderPublicName: String? = null,
    val description: String? = null,
    val slug: String? = null,
    val displayName: String? = null,
)
