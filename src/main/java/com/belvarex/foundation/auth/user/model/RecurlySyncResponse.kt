/*
 * Result of a sync call: success and created flags plus a string identifier.
 */
package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecurlySyncResponse(
    val success: Boolean,
    val created: Boolean,
    val recurlyId: String
)
