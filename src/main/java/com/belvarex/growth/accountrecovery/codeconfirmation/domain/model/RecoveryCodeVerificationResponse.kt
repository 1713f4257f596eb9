/*
 * Models the code-verification reply, where only status and success are required and every other
 * field may be null. Maps subscription types to display string resources.
 */
package com.belvarex.growth.accountrecovery.codeconfirmation.domain.model

import com.belvarex.growth.R
import com.squareup.moshi.JsonClass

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

/**
 * Returns a string resource ID rather than text. Each listed type has its own string, and any
 * other value falls back to the digital text. For example, STUDIO maps to
 * studio_product_type_text.
 */
fun SubscriptionType.getDisplayText() = when (this) {
    SubscriptionType.W4D -> R.string.ww4d_product_type_text
    SubscriptionType.STUDIO -> R.string.studio_product_type_text
    SubscriptionType.TOTAL_ACCESS -> R.string.ta_product_type_text
    SubscriptionType.PERSONAL_COACHING -> R.string.pc_product_type_text
    SubscriptionType.AT_WORK -> R.string.at_work_product_type_text
    SubscriptionType.ETOOLS -> R.string.etools_product_type_text
    SubscriptionType.GRP_COACHING -> R.string.grp_coaching_product_type_text
    SubscriptionType.D360 -> R.string.vcc_product_type_text
    else -> R.string.digital_product_type_text
}
