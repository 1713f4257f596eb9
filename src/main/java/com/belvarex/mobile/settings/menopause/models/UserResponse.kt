/*
 * Top-level response body carrying an optional settings object.
 */
package com.belvarex.mobile.settings.menopause.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserResponse(
    val settings: Settings?
)
