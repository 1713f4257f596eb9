/*
 * Names the recovery statuses a response's status field may carry, each bound by @Json to its wire
 * string; RecoveryNotAllowed and KeyNotFound also appear in ErrorMessage.
 */
package com.belvarex.growth.accountrecovery.entrypoint.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class Status {
    @Json(name = "SingleAccountFoundForKey")
    SINGLE_ACCOUNT_FOUND,

    @Json(name = "RecoveryNotAllowed")
    RECOVERY_NOT_ALLOWED,

    @Json(name = "MultipleAccountsFoundForKey")
    MULTIPLE_ACCOUNTS_FOUND,

    @Json(name = "KeyNotFound")
    KEY_NOT_FOUND
}
