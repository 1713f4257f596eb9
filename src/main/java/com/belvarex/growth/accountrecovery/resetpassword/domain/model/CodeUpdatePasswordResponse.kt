/*
 * Result of a password update: a required success flag and an optional reset status.
 */
package com.belvarex.growth.accountrecovery.resetpassword.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CodeUpdatePasswordResponse(
    val success: Boolean,
    val status: PasswordResetStatus?
)
