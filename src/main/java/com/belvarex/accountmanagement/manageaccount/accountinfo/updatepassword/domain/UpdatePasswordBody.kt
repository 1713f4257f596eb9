/*
 * JSON request body that carries only the new password for the update call.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.updatepassword.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdatePasswordBody(val password: String)
