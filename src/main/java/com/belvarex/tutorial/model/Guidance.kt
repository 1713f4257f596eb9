/*
 * Moshi-mapped guidance entry: the JSON key "slug" fills guidanceSlug, and cta and footer fall
 * back to null when absent.
 */
package com.belvarex.tutorial.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Guidance(
    val id: String,
    @Json(name = "slug")
    val guidanceSlug: GuidanceSlug,
    val type: GuidanceType,
    val title: GuidanceText,
    val body: GuidanceText,
    val cta: GuidanceText? = null,
    val footer: GuidanceText? = null,
)
