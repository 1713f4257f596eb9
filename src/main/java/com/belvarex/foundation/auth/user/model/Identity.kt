/*
 * Account sign-in kinds, mapped by Moshi to lowercase "classic" and "facebook".
 */
package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class Identity {
    @Json(name = "classic") CLASSIC,
    @Json(name = "facebook") FACEBOOK
}
