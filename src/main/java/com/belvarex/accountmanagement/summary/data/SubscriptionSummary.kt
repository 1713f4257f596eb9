/*
 * Moshi model pairing an optional plan-duration TimePeriod with optional long-term commitment
 * details.
 */
package com.belvarex.accountmanagement.summary.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionSummary(
    val planDuration: TimePeriod? = null,
    val longTermCommitmentInfo: LongTermCommitmentInfo? = null,
)
