/*
 * Retrofit PUT that sets a subscription's phone number for a user UUID and market, and returns the
 * raw response string.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.contactnumber.domain

import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface UpdateContactNumberApi {
	@PUT("/v1/subscription/{uuid}/phone")
	suspend fun updateContactNumber(@Path("uuid") uuid: String, @Query("market") market: String, @Body phoneBody: UpdatePhoneBody): String
}
