/*
 * Holds a commitment end-date string and an optional cooling-off TimePeriod for Moshi JSON.
 */
package com.belvarex.accountmanagement.summary.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LongTermCommitmentInfo(
    val commitmentPlanEndDate: String? = "",
    val coolingOffPeriod: TimePeriod? = null,
)
