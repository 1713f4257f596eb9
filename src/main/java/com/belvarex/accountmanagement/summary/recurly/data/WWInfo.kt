/*
 * Holds two subscription flags and a nullable type, each with a default.
 */
package com.belvarex.accountmanagement.summary.recurly.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WWInfo(
    val isUpfront: Boolean = false,
    val isLTC: Boolean = false,
    val subscriptionType: String? = null
)
