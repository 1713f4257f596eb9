/*
 * Address kinds, read and written as the JSON strings "home" and "shipping".
 */
package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class UserAddresses {
    @Json(name = "home")
    HOME,
    @Json(name = "shipping")
    SHIPPING
}
