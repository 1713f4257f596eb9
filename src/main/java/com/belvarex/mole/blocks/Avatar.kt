/*
 * Defines an Avatar block that pairs a required image with a title that may be plain or rich text.
 * The action, points and metadata fields default to null, so JSON may leave them out.
 */
package com.belvarex.mole.blocks

import com.belvarex.mole.blocks.data.BlockAction
import com.belvarex.mole.blocks.data.BlockImage
import com.belvarex.mole.blocks.data.BlockMetadata
import com.belvarex.mole.data.PlainOrRichText
import com.belvarex.mole.data.PlainOrRichTextSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * "Avatar" is the name written for this class when it is encoded polymorphically.
 */
@Serializable
@SerialName("Avatar")
@JsonClassDiscriminator("type")
data class Avatar(
    val image: BlockImage,
    @Serializable(with = PlainOrRichTextSerializer::class)
    val title: PlainOrRichText,
    val action: BlockAction? = null,
    val points: Int? = null,
    val metadata: BlockMetadata? = null
) : BlockData {
    companion object : BlockCompanion {
        /**
         * The companion reports version 1 for this block type.
         */
        override fun version(): Int = 1
    }
}
