package com.belvarex.explore.data.dto.common

/** An explore block's action as the server sends it (written from ActionJsonAdapter): its type and address. */
data class Action(
    val type: String,
    val url: String
)
