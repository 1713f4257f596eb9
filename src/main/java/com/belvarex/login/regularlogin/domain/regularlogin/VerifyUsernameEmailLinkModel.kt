/*
 * Request body that Moshi serializes to check whether a username is linked to an email.
 */
package com.belvarex.login.regularlogin.domain.regularlogin

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyUsernameEmailLinkModel(
    val username: String,
    val email: String? = null
)
