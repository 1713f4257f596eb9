/*
 * Error statuses read from failed update bodies, each mapped from its JSON string, such as
 * "TokenVerificationFailed".
 */
package com.belvarex.growth.accountrecovery.resetpassword.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class Status {
    @Json(name = "PreviouslyUsedPassword")
    PREVIOUSLY_USED_PASSWORD,
    @Json(name = "NoActiveTokensFound")
    NO_ACTIVE_TOKENS,
    @Json(name = "TokenVerificationFailed")
    TOKEN_VERIFICATION_FAILED
}
