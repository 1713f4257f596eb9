/*
 * A data class holding one required boolean, match, mapped to JSON.
 */
package com.belvarex.login.regularlogin.domain.regularlogin

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyUsernameEmailLinkResponse(val match: Boolean)
