/*
 * Request model for Moshi with three required strings: uuid, token and password.
 */
package com.belvarex.growth.accountrecovery.resetpassword.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdatePasswordRequest(
    val uuid: String,
    val token: String,
    val password: String
)
