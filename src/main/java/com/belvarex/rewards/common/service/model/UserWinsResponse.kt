/*
 * Holds an id, start and end date strings, total and available counts, and credits.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserWinsResponse(
        val uuid: String,
        val startDate: String,
        val endDate: String,
        val total: Int,
        val available: Int,
        val credits: List<CreditResponse>
)
