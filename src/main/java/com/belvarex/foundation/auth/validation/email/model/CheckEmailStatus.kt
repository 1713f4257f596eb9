/*
 * Availability states of a checked email, mapped to the JSON strings "Available" and
 * "NotAvailable".
 */
package com.belvarex.foundation.auth.validation.email.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class CheckEmailStatus {

    @Json(name = "Available")
    AVAILABLE,
    @Json(name = "NotAvailable")
    NOT_AVAILABLE

}
