/*
 * A Moshi-serializable status whose JSON key "id" maps to variantId, while the other keys match
 * their property names.
 */
package com.belvarex.onboarding.welcome.data.models.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AssessmentStatus(
    @Json(name = "id") public val variantId: String,
    public val isCompleted: Boolean,
    public val slug: String
)
