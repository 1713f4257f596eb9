/*
 * Describes an announcement card block as a serializable data class; action, image, subtitle and
 * title are required, while metadata, badge, dismissability and playable data may be left out of
 * the JSON and take their defaults.
 */
package com.belvarex.mole.blocks

import com.belvarex.mole.blocks.data.BlockAction
import com.belvarex.mole.blocks.data.BlockBadge
import com.belvarex.mole.blocks.data.BlockImage
import com.belvarex.mole.blocks.data.BlockMetadata
import com.belvarex.mole.blocks.data.BlockShowPlayable

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Under polymorphic decoding, the JSON field "type" names the subclass.
 */
@Serializable
@JsonClassDiscriminator("type")
data class AnnouncementCard(
    override val action: BlockAction,
    override val image: BlockImage,
    override val subtitle: String,
    override val title: String,
    override val metadata: BlockMetadata? = null,
    val badge: BlockBadge? = null,
    val isDismissable: Boolean? = false,
    val showPlayable: BlockShowPlayable? = null,

    ) : ContentCardData, BlockData {

    companion object : BlockCompanion {
        /**
         * Constant: returns 1 for every card.
         */
        override fun version(): Int = 1
    }
}
