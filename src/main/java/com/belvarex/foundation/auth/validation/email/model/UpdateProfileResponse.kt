/*
 * Carries the profile update reply, mapping JSON "updated" to a Boolean and "wwuuid" to wwUuid.
 */
package com.belvarex.foundation.auth.validation.email.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateProfileResponse(@Json(name = "updated") val updated: Boolean, @Json(name = "wwuuid") val wwUuid:String)
