/*
 * Holds three nullable health flags, each defaulting to false, and a preferredBSUnit string that
 * has no default.
 */
package com.belvarex.mobile.settings.menopause.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HealthSettings(
    val hasDiabetes: Boolean? = false,
    val preferredBSUnit: String?,
    val hasGlp: Boolean? = false,
    val hasMenopause: Boolean? = false
)
