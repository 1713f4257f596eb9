package com.belvarex.explore.data.dto.common

import com.squareup.moshi.JsonClass

/** A section title's label as the server sends it (written from LabelJsonAdapter). */
@JsonClass(generateAdapter = true)
data class Label(
    val text: String
)
