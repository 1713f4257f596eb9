/*
 * Moshi model for one details entry, carrying an optional over_redeem_limit string.
 */
package com.belvarex.rewards.redemption.presentation.model

import com.squareup.moshi.Json

data class Details(
    @Json(name = "over_redeem_limit")
    val over_redeem_limit: String?
)
