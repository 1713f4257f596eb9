/*
 * Moshi model of a duration: optional integer length and unit string.
 */
package com.belvarex.accountmanagement.summary.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimePeriod(
    val length: Int? = null,
    val unit: String? = null,
)
