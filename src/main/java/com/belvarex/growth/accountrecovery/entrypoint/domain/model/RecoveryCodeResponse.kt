package com.belvarex.growth.accountrecovery.entrypoint.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Response model containing recovery information from the backend.
 *
 * @param key the key that was queried.
 * @param keyType key type.
 * @param success true on success, false on error.
 * @param maskedEmail the masked email associated with the account.
 * @param refId a reference id. This is not required.
 * @param status The status of the recovery attempt.
 * @param message error message if applicable.
 */
@JsonClass(generateAdapter = true)
data class RecoveryCodeResponse(
    val key: String? = null,
    val keyType: String? = null,
    val success: Boolean? = null,
    @Json(name = "email") val maskedEmail: String? = null,
    val refId: String? = null,
    val status: Status? = null,
    val message: ErrorMessage? = null
) {
    /**
     * Convenience method indicating whether too many active tokens exist for this account.
     */
    fun hasReachedMaxTokens() = (message == ErrorMessage.MAX_TOKENS_REACHED ||
            message == ErrorMessage.MAX_TOKENS_PER_ACCOUNT_REACHED)

    /** Convenience method indicating error state */
    fun isKeyNotFound() = (message == ErrorMessage.KEY_NOT_FOUND)

    /** Convenience method indicating that recovery is not allowed */
    fun isRecoveryDisallowed() =
        success == false && status == Status.RECOVERY_NOT_ALLOWED
}
