/*
 * Request body sent as JSON; both identifiers are required and non-null.
 */
package com.belvarex.growth.monthlypass.activation.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivationStatusBody(val monthlyPassId: String, val regNumberId: String)
