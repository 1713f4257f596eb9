package com.belvarex.mole.blocks

import com.belvarex.mole.blocks.data.BlockAction
import com.belvarex.mole.blocks.data.BlockImage
import com.belvarex.mole.data.PlainOrRichText
import com.belvarex.mole.data.PlainOrRichTextSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Represents a "Squircle" Block.
 *
 * @property title The squircle's title, as plain or rich text
 * @property action The action to perform when the squircle is clicked
 * @property image optional image to display
 * @see BlockData
 */
@Serializable
@SerialName("Squircle")
@JsonClassDiscriminator(discriminator = "type")
data class Squircle(
    @Serializable(with = PlainOrRichTextSerializer::class)
    val title: PlainOrRichText,
    val action: BlockAction,
    val image: BlockImage? = null
) : BlockData {
    /**
     * The companion implements BlockCompanion, so the Squircle type itself, not an instance,
     * reports its block version. Raise the version when the serialized shape changes, since the
     * "Squircle" name and "type" discriminator alone cannot tell layouts apart.
     */
    companion object : BlockCompanion {
        override fun version(): Int = 1
    }
}
