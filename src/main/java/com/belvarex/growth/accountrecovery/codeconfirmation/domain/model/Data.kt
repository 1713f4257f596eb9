/*
 * Moshi-serializable payload with a required count and an optional list of users.
 */
package com.belvarex.growth.accountrecovery.codeconfirmation.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
	val count: Int,
	val users: List<ReturnedUser>?
)
