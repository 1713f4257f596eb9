/*
 * Auto-login reply with a nullable token, read by its Moshi adapter.
 */
package com.belvarex.foundation.auth.autologin.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AutologinResponse(
  public val token : String?
)
