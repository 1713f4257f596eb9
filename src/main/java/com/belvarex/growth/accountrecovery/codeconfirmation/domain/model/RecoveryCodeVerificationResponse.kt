package com.belvarex.growth.accountrecovery.codeconfirmation.domain.model

import com.squareup.moshi.JsonClass

/**
 * Only status and success are required; the other fields may be missing or null.
 */
@JsonClass(generateAdapter = true)
data class RecoveryCodeVerificationResponse(
	val key: String?,
	val keyType: String?,
	val status: TokenVerificationStatus,
	val success: Boolean,
	val remainingAttempts: Int?,
	val remainingTime: Double?,
	val data: Data?
)
