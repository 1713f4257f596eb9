/*
 * Serializable button data binding a BlockAction to an icon and description.
 */
package com.belvarex.mole.blocks.data

import kotlinx.serialization.Serializable

@Serializable
data class IconButton(
    val description: String,
    val action: BlockAction,
    val icon: String,
)
