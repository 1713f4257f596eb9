/*
 * Request body for redeeming a reward; the optional shipping address serializes under the JSON key
 * shippingAddress.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RedeemRewardRequest(
        val rewardId: String,
        val quantity: Int,
        @Json(name = "shippingAddress") val shippingAddressRequest: ShippingAddressRequest?
)
