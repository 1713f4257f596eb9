package com.belvarex.explore.data.dto.common

/** A section title's label as the server sends it (written from LabelJsonAdapter). */
data class Label(
    val text: String
)
