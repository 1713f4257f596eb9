/*
 * Moshi-generated JSON body that carries the new phone number.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.contactnumber.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdatePhoneBody(val phone: String)
