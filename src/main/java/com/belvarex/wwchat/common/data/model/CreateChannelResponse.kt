/*
 * Response to creating a channel: a required group holding the channel URL and type, plus an
 * optional title and status.
 */
package com.belvarex.wwchat.common.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateChannelResponse(
        val group: Group
) {
    @JsonClass(generateAdapter = true)
    data class Group(
            val channelUrl: String,
            val type: String,
            val title: String? = null,
            val status: String? = null
    )
}
