/*
 * Phone kinds, mapped by Moshi to the lowercase strings "cell" and "home".
 */
package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class Phone {
    @Json(name = "cell") CELL,
    @Json(name = "home") HOME
}
