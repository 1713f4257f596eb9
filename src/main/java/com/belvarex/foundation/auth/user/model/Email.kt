/*
 * Email kinds, read and written under the JSON names "personal" and "wwEmail".
 */
package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class Email {
    @Json(name = "personal")
    PERSONAL,

    @Json(name = "wwEmail")
    WW
}
