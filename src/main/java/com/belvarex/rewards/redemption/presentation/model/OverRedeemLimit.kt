/*
 * Moshi model with a required errorKey and an optional list of Details entries.
 */
package com.belvarex.rewards.redemption.presentation.model

import com.squareup.moshi.Json

data class OverRedeemLimit(
    @Json(name = "errorKey")
    val errorKey: String,
    @Json(name = "details")
    val details: List<Details>?
)
