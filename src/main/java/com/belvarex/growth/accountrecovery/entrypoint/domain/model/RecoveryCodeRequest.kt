package com.belvarex.growth.accountrecovery.entrypoint.domain.model

import com.squareup.moshi.JsonClass

/**
 * The body of a recovery code request: the email or username ("key") the code is sent for.
 */
@JsonClass(generateAdapter = true)
data class RecoveryCodeRequest(val key: String)
