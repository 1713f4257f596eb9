/*
 * Decoded registration reply: every property is nullable, so absent keys become null; only status
 * has a default, and idToken maps to the JSON key id_token.
 */
package com.belvarex.signup.account.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegistrationResult(
    val status: Int? = null,
    val loginSuccess: Boolean?,
    val success: Boolean?,
    val optinSuccess: Boolean?,
    val optoutURL: String?,
    @Json(name = "id_token") val idToken: String?,
    val registered: Boolean?,
    val uuid: String?,
    val user: UserInfo?,
    val username: String?
)
