/*
 * Serializable badge data: an optional icon and text, plus two color strings hidden from callers.
 */
package com.belvarex.mole.blocks.data

import kotlinx.serialization.Serializable

@Serializable
data class BlockBadge(
    val icon: BlockIcon? = null,
    val text: String? = "",
    private val lightColor: String? = null,
    private val darkColor: String? = null
)
