package com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.username.api

import com.squareup.moshi.JsonClass

/**
 * Body of the username change: only the new username.
 */
@JsonClass(generateAdapter = true)
data class UpdateUsernameBody(val username: String)
