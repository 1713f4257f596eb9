/*
 * Key and token pair that the use case hands to validateCode.
 */
package com.belvarex.growth.accountrecovery.codeconfirmation.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecoveryCodeVerificationRequest(
	val key: String,
	val token: String
)
