/*
 * Holds a serializable large content card block that satisfies both BlockData and ContentCardData
 * and adds an optional badge, logo and playable marker.
 */
package com.belvarex.mole.blocks

import com.belvarex.mole.blocks.data.BlockAction
import com.belvarex.mole.blocks.data.BlockBadge
import com.belvarex.mole.blocks.data.BlockImage
import com.belvarex.mole.blocks.data.BlockLogo
import com.belvarex.mole.blocks.data.BlockMetadata
import com.belvarex.mole.blocks.data.BlockShowPlayable
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Only action, image and title must be present when decoding; any other field that is absent
 * becomes null.
 */
@Serializable
@JsonClassDiscriminator("type")
data class LargeContentCard(
    override val action: BlockAction,
    override val image: BlockImage,
    override val title: String,
    override val metadata: BlockMetadata? = null,
    override val subtitle: String? = null,
    val badge: BlockBadge? = null,
    val logo: BlockLogo? = null,
    val showPlayable: BlockShowPlayable? = null
) : BlockData, ContentCardData {
    /**
     * The companion reports this card's version through BlockCompanion.
     */
    companion object : BlockCompanion {
        override fun version() = 1
    }
}
