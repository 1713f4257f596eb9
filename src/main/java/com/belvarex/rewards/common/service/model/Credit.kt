/*
 * Holds one credit amount and its creation date as received in JSON.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Credit(
    val creditAmount: Int,
    val createdDate: String
)
