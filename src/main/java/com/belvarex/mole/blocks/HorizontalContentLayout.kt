/*
 * Holds a serializable horizontal layout of card blocks, with an optional call-to-action and
 * title, named HorizontalContentLayout when serialized polymorphically.
 */
package com.belvarex.mole.blocks

import com.belvarex.mole.api.BlockList
import com.belvarex.mole.blocks.data.BlockAction
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("HorizontalContentLayout")
@JsonClassDiscriminator("type")
public data class HorizontalContentLayout(
    @SerialName("cards")
    override val blocks: BlockList,
    override val ctaAction: BlockAction? = null,
    override val ctaText: String? = "",
    override val title: String? = null,
) : ContentLayoutData, BlockData {
    public companion object : BlockCompanion {
        override fun version(): Int = 1
    }
}
