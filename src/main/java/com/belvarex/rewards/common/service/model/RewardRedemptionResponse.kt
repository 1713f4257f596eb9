/*
 * Result of redeeming a reward: its uuid, credit totals, and optional digital content and pin.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardRedemptionResponse(
        val uuid: String,
        val totalCredits: Int,
        val availableCredits: Int,
        val digitalContent: String?,
        val digitalContentPin: String?)
