/*
 * Holds a tag (JSON key qTag), min and max integers, and an optional modify rule.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ZpfVariantRule(
        @Json(name = "qTag") val tag: String,
        val min: Int,
        val max: Int,
        val rule: ZpfVariantModifyRule?)
