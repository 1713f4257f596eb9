/*
 * Defines a serializable section title block: a label made of spans, an optional text button and
 * an optional subtitle that may be plain or rich text.
 */
package com.belvarex.mole.blocks

import com.belvarex.mole.blocks.data.BlockSlot
import com.belvarex.mole.blocks.data.BlockSpan
import com.belvarex.mole.data.PlainOrRichText
import com.belvarex.mole.data.PlainOrRichTextSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * SectionTitle is the serial name that identifies this block in polymorphic JSON; an omitted
 * actionSlot or subtitle decodes as null.
 */
@Serializable
@SerialName("SectionTitle")
@JsonClassDiscriminator("type")
data class SectionTitle(
    val label: List<BlockSpan>,
    val actionSlot: BlockSlot.TextButton? = null,
    @Serializable(with = PlainOrRichTextSerializer::class)
    val subtitle: PlainOrRichText? = null,
) : BlockData {
    companion object : BlockCompanion {
        /**
         * The companion reports version 1 of this block's format.
         */
        override fun version(): Int = 1
    }
}
