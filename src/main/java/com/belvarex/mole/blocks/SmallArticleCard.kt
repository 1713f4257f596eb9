/*
 * Describes a serializable small card block that holds everything [SmallCard] requires plus an
 * optional badge. Only action, image and title must be supplied, and the other fields default to
 * null. The companion reports the block's version.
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
 * Exactly like [SmallCard] but with a badge
 */
@Serializable
@JsonClassDiscriminator("type")
public data class SmallArticleCard(
    override val action: BlockAction,
    override val image: BlockImage,
    override val title: String,
    override val metadata: BlockMetadata? = null,
    override val subtitle: String? = null,
    public val badge: BlockBadge? = null,
    override val logo: BlockLogo? = null,
    override val showPlayable: BlockShowPlayable? = null
) : BlockData, SmallCard {
    /**
     * As a BlockCompanion, the companion lets callers read the version from the type itself, with
     * no card instance.
     */
    public companion object : BlockCompanion {
        /**
         * Fixed at 1, whatever the card's field values.
         */
        override fun version(): Int = 1
    }
}
