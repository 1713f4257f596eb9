/*
 * Describes an end-card block: a required action and title, optional metadata and playable
 * settings, and a companion that reports schema version 1.
 */
package com.belvarex.mole.blocks

import com.belvarex.mole.blocks.data.BlockAction
import com.belvarex.mole.blocks.data.BlockMetadata
import com.belvarex.mole.blocks.data.BlockShowPlayable
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@OptIn(ExperimentalSerializationApi::class)
@Serializable
@JsonClassDiscriminator("type")
data class EndCard(
    val action: BlockAction,
    val title: String,
    val metadata: BlockMetadata? = null,
    val showPlayable: BlockShowPlayable? = null
) : BlockData {
    companion object : BlockCompanion {
        override fun version(): Int = 1
    }
}
