/*
 * Describes one user variant as read from JSON: the "_id" key fills id, and all five fields are
 * required.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AvailableUserVariantResponse(
    @Json(name = "_id") val id: String,
    val isActive: Boolean,
    val slug: String,
    val name: String,
    val locale: String
)
