/*
 * Describes a small content card as serializable data; in JSON it is tagged "SmallContentCard"
 * under a "type" discriminator. Action, image and title are required, and every other field
 * defaults to null when absent. It fills both the BlockData and SmallCard contracts, and its
 * companion reports a fixed version.
 */
package com.belvarex.mole.blocks

import com.belvarex.mole.blocks.data.BlockAction
import com.belvarex.mole.blocks.data.BlockBadge
import com.belvarex.mole.blocks.data.BlockImage
import com.belvarex.mole.blocks.data.BlockLogo
import com.belvarex.mole.blocks.data.BlockMetadata
import com.belvarex.mole.blocks.data.BlockShowPlayable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Mole Data for SmallContentCard.
 */
@Serializable
@SerialName("SmallContentCard")
@JsonClassDiscriminator("type")
public data class SmallContentCard(
    override val action: BlockAction,
    override val image: BlockImage,
    override val title: String,
    override val metadata: BlockMetadata? = null,
    override val subtitle: String? = null,
    val badge: BlockBadge? = null,
    override val logo: BlockLogo? = null,
    override val showPlayable: BlockShowPlayable? = null
) : BlockData, SmallCard {
    /**
     * As a companion implementing BlockCompanion, the version is read from the class itself, with
     * no card instance needed.
     */
    public companion object : BlockCompanion {
        /**
         * Always 1, whatever the field values of any instance.
         */
        override fun version(): Int {
            return 1
        }
    }
}
