/*
 * Holds a modifier keyed by the JSON "qTag" field, with optional increment and decrement tag lists
 * and a required integer byValue.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZpfVariantModifier(
    @Json(name = "qTag") val tag: String,
    val increment: List<String>?,
    val decrement: List<String>?,
    val byValue: Int
)
