/*
 * Holds one parsed callback: its type, required output entries and optional input entries.
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Callbacks(
  val type: CallbackType,
  val output: List<DataTypes>,
  val input: List<DataTypes>?)
