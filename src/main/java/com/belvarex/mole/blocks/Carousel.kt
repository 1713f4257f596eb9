/*
 * Serializable carousel block holding card blocks with a title and subtitle, plus an optional
 * ctaAction and ctaText.
 */
package com.belvarex.mole.blocks

import com.belvarex.mole.api.BlockList
import com.belvarex.mole.blocks.data.BlockAction
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("Carousel")
@JsonClassDiscriminator("type")
data class Carousel(@SerialName("cards") val blocks: BlockList, val subtitle: String, val title: String, val ctaAction: BlockAction? = null, val ctaText: String? = null) : BlockData {
    companion object : BlockCompanion {
        override fun version() = 1
    }
}
