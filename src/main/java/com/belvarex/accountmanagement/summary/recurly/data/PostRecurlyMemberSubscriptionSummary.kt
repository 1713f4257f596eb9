/*
 * Wraps a WWInfo under JSON key "ww", defaulting to an empty WWInfo.
 */
package com.belvarex.accountmanagement.summary.recurly.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostRecurlyMemberSubscriptionSummary(
    @Json(name = "ww")
    val wwInfo: WWInfo = WWInfo()
)
