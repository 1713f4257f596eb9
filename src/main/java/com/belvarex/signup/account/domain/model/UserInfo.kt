/*
 * Account holder's email, username and names, all required non-null strings.
 */
package com.belvarex.signup.account.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfo(
    val wwEmail: String,
    val username: String,
    val firstName: String,
    val lastName: String
)
