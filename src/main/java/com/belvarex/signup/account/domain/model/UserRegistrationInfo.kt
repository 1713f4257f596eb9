/*
 * Signup request body: names, email, password, timezone and an OptIn choice, all required.
 */
package com.belvarex.signup.account.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserRegistrationInfo(
    val firstname: String,
    val lastname: String,
    val email: String,
    val password: String,
    val timezone: String,
    val optin: OptIn
)
