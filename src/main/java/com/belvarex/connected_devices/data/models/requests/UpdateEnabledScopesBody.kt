/*
 * Request body carrying the list of enabled scope strings, with a Moshi-generated adapter.
 */
package com.belvarex.connected_devices.data.models.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateEnabledScopesBody(
  val enabledScopes: List<String>
)
