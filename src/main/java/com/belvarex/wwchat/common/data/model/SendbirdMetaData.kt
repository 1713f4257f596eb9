/*
 * Holds a single flag that maps to and from the JSON key "is_coach".
 */
package com.belvarex.wwchat.common.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendbirdMetaData(
  @Json(name = "is_coach") val isCoach: Boolean
)
