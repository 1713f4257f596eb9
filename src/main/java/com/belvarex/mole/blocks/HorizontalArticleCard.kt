/*
 * Defines a serializable horizontal article card block, with a required action, image and title
 * spans, an optional subtitle and tag, and a companion reporting version 1.
 */
package com.belvarex.mole.blocks

import com.belvarex.mole.blocks.data.BlockAction
import com.belvarex.mole.blocks.data.BlockImage
import com.belvarex.mole.blocks.data.BlockSpan
import com.belvarex.mole.blocks.data.Tag
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The null defaults let decoding accept input without subtitle or tag, while action, image and
 * title must be present.
 */
@Serializable
@JsonClassDiscriminator("type")
public data class HorizontalArticleCard(
    val action: BlockAction,
    val image: BlockImage,
    val title: List<BlockSpan>,
    val subtitle: String? = null,
    val tag: Tag? = null,
) : BlockData {
    public companion object : BlockCompanion {
        override fun version(): Int = 1
    }
}
