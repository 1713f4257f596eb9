/*
 * Card block data that kotlinx.serialization reads and writes as JSON, with a version number
 * exposed through its companion.
 */
package com.belvarex.mole.blocks

import com.belvarex.mole.blocks.data.BlockAction
import com.belvarex.mole.blocks.data.BlockImage
import com.belvarex.mole.blocks.data.BlockMetadata
import com.belvarex.mole.blocks.data.BlockShowPlayable
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Action, image and title are required in the JSON, while the null-defaulted fields may be left
 * out.
 */
@Serializable
@JsonClassDiscriminator("type")
data class EcommCard(
    val action: BlockAction,
    val image: BlockImage,
    val title: String,
    val metadata: BlockMetadata? = null,
    val price: String? = null,
    val promoText: String? = null,
    val showPlayable: BlockShowPlayable? = null
) : BlockData {
    /**
     * The companion serves as this block's BlockCompanion, so its version is read without an
     * instance.
     */
    companion object : BlockCompanion {
        override fun version(): Int = 1
    }
}
