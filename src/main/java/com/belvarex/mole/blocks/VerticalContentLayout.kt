/*
 * Defines the serializable data for a vertical content layout: a list of blocks plus an optional
 * title, call-to-action text and action, all of which default to null when absent.
 */
package com.belvarex.mole.blocks

import com.belvarex.mole.api.BlockList
import com.belvarex.mole.blocks.data.BlockAction
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The JSON key "cards", not "blocks", fills the block list.
 */
@Serializable @SerialName("VerticalContentLayout") @JsonClassDiscriminator("type")
data class VerticalContentLayout(
    @SerialName("cards") override val blocks: BlockList,
    override val ctaAction: BlockAction? = null,
    override val ctaText: String? = null,
    override val title: String? = null
) : BlockData, ContentLayoutData {
    companion object : BlockCompanion {
        /**
         * Reports this layout's data format as version 1.
         */
        override fun version(): Int = 1
    }
}
