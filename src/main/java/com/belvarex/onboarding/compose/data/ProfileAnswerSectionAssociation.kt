/*
 * Moshi model linking a target string to one profile attribute.
 */
package com.belvarex.onboarding.compose.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileAnswerSectionAssociation(
    val target: String,
    val attribute: ProfileAnswerAssociationAttribute
)
