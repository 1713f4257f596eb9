package com.belvarex.foundation.auth.autologin.domain.model

import com.squareup.moshi.JsonClass

/**
 * The auto-login key, sent as the JSON body of the token request.
 */
@JsonClass(generateAdapter = true)
public data class AutoLoginBody(
  public val key: String
)
