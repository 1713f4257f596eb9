/*
 * Request body for creating a channel; both fields default to null.
 */
package com.belvarex.wwchat.common.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateChannelRequest(
        val title: String? = null,
        @Json(name = "user_ids")
        val userIds: List<String>? = null
)
