/*
 * Describes a grid block that lays out a nested block list and reports schema version 1 through
 * its companion.
 */
package com.belvarex.mole.blocks

import com.belvarex.mole.api.BlockList
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@OptIn(ExperimentalSerializationApi::class)
@Serializable
@JsonClassDiscriminator("type")
data class Grid(
    @SerialName("items")
    val blocks: BlockList,
    val itemsPerRow: Int = 3
) : BlockData {
    companion object : BlockCompanion {
        override fun version(): Int = 1
    }
}
