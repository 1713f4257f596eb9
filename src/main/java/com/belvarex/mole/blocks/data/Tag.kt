/*
 * Serializable icon-and-text label whose private tint defaults to null when the input omits it.
 */
package com.belvarex.mole.blocks.data

import kotlinx.serialization.Serializable

@Serializable
data class Tag(
    val icon: String,
    val text: String,
    private val tint: String? = null
)
