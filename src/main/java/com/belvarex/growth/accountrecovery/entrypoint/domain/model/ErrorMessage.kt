/*
 * Names the error codes a response's message field may carry; each @Json name is the exact wire
 * string, and an unlisted string fails parsing.
 */
package com.belvarex.growth.accountrecovery.entrypoint.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ErrorMessage {
    @Json(name = "KeyNotFound")
    KEY_NOT_FOUND,

    @Json(name = "RecoveryNotAllowed")
    RECOVERY_NOT_ALLOWED,

    @Json(name = "MaxActiveTokensReached")
    MAX_TOKENS_REACHED,

    @Json(name = "MaxTokensPerAccountReached")
    MAX_TOKENS_PER_ACCOUNT_REACHED
}
