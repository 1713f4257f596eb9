/*
 * Chat group record for Moshi JSON; channelUrl and uuid are required, the other fields may be
 * null.
 */
package com.belvarex.wwchat.common.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupItem(
        val channelUrl: String,
        val type: String?,
        val status: ChatGroupStatus?,
        val groupAlias: String?,
        val uuid: String
)
