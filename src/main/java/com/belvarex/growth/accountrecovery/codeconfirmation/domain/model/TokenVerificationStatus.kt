/*
 * Names the three outcomes of a token check, each read from and written as the string in its @Json
 * name.
 */
package com.belvarex.growth.accountrecovery.codeconfirmation.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class TokenVerificationStatus {

    @Json(name = "TokenVerificationFailed")
    FAILED,

    @Json(name = "TokenVerificationSuccess")
    SUCCESS,

    @Json(name = "NoActiveTokensFound")
    NO_ACTIVE_TOKENS
}
