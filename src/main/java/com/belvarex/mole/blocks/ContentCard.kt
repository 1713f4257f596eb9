package com.belvarex.mole.blocks

import com.belvarex.mole.blocks.data.BlockAction
import com.belvarex.mole.blocks.data.BlockSpan
import com.belvarex.mole.data.PlainOrRichText
import com.belvarex.mole.data.PlainOrRichTextSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Content Card block with a title, a subtitle and optional action, leading content, tag and trailing icon.
 *
 * @property title - The title text
 * @property subtitle - The subtitle text
 * @property action - The action attached to the card
 * @property leadingContent - Optional content shown at the start of the row
 * @property tag - Optional tag label
 * @property trailingIcon - Defines the icon that will appear at the end of the row.
 */
@Serializable
@JsonClassDiscriminator("type")
public data class ContentCard(
    val title: List<BlockSpan>,
    @Serializable(with = PlainOrRichTextSerializer::class)
    val subtitle: PlainOrRichText,
    val action: BlockAction? = null,
    val leadingContent: ContentCardLeadingContent? = null,
    val tag: String? = null,
    val trailingIcon: TrailingIcon? = null,
) : BlockData {
    /**
     * The companion implements BlockCompanion, so the block type itself reports its schema
     * version. That is possible without an instance. Raise the number when the serialized shape of
     * ContentCard changes in a way older readers cannot parse, such as a renamed or newly required
     * field.
     */
    public companion object : BlockCompanion {
        /**
         * Version 1 covers the current fields. The four optional fields default to null, so JSON
         * that omits them still decodes.
         */
        override fun version(): Int = 1
    }
}
