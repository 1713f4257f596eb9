/*
 * Holds one notification preference; the JSON key optin maps to enabled through the adapter
 * selected by BooleanIntFactory's qualifier.
 */
package com.belvarex.notifications.api.service.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.moshifactories.json.BooleanIntFactory

@JsonClass(generateAdapter = true)
data class NotificationPreference(
  val id: Int,
  @BooleanIntFactory.Qualifier
  @Json(name = "optin")
  val enabled: Boolean,
  val title: String? = null,
  val description: String? = null
)
