/*
 * Holds a start weight, units and date. Each is nullable and has a default, so JSON may omit any
 * of them.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StartWeight(
    val weight: Float? = 0F,
    val units: String? = "",
    val date: String? = ""
)
