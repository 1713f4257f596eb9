/*
 * Reset outcomes, each bound to its exact JSON string, such as "NoActiveTokensFound" for
 * NO_ACTIVE_TOKENS_FOUND.
 */
package com.belvarex.growth.accountrecovery.resetpassword.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class PasswordResetStatus {
    @Json(name = "Success")
    SUCCESS,
    @Json(name = "Failed")
    FAILED,
    @Json(name = "PreviouslyUsedPassword")
    PREVIOUSLY_USED_PASSWORD,
    @Json(name = "NoActiveTokensFound")
    NO_ACTIVE_TOKENS_FOUND
}
