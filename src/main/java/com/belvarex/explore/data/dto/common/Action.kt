package com.belvarex.explore.data.dto.common

import com.squareup.moshi.JsonClass

/** An explore block's action as the server sends it (written from ActionJsonAdapter): its type and address. */
@JsonClass(generateAdapter = true)
data class Action(
    val type: String,
    val url: String
)
