/*
 * Maps the four callback type names found in the JSON to enum constants through Moshi's Json
 * names.
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.domain

import com.squareup.moshi.Json

enum class CallbackType {
  @Json(name = "ChoiceCallback") CHOICE,
  @Json(name = "MetadataCallback") METADATA,
  @Json(name = "TextOutputCallback") TEXT_OUTPUT,
  @Json(name = "PasswordCallback") PASSWORD
}
