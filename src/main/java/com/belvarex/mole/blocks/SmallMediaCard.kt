/*
 * Holds decoded data for a small media card block: the shared card fields plus an optional badge
 * and playable marker, with a block version reported by its companion.
 */
package com.belvarex.mole.blocks

import com.belvarex.mole.blocks.data.BlockAction
import com.belvarex.mole.blocks.data.BlockBadge
import com.belvarex.mole.blocks.data.BlockImage
import com.belvarex.mole.blocks.data.BlockMetadata
import com.belvarex.mole.blocks.data.BlockShowPlayable
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("type")
data class SmallMediaCard(
    override val action: BlockAction,
    override val image: BlockImage,
    override val subtitle: String? = null,
    override val title: String,
    override val metadata: BlockMetadata? = null,
    val badge: BlockBadge? = null,
    val showPlayable: BlockShowPlayable? = null
) : ContentCardData, BlockData {
    companion object : BlockCompanion {
        /**
         * Always reports version 1 for this block type.
         */
        override fun version(): Int {
            return 1
        }
    }
}
