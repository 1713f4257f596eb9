/*
 * Holds the data for a serializable card block: the required action, image, subtitle and title
 * satisfy the card and block interfaces, while metadata, badge, logo and playable state are
 * optional.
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
 * Only the four nullable fields have defaults, so decoding JSON that omits any other field fails.
 */
@Serializable
@JsonClassDiscriminator("type")
data class PartnershipCard(
    override val action: BlockAction,

    override val image: BlockImage,

    override val subtitle: String,

    override val title: String,

    override val metadata: BlockMetadata? = null,

    val badge: BlockBadge? = null,

    val logo: BlockLogo? = null,

    val showPlayable: BlockShowPlayable? = null
) : ContentCardData, BlockData {

    companion object : BlockCompanion {
        override fun version(): Int = 1
    }
}
