package com.belvarex.mole.blocks

import com.belvarex.mole.blocks.data.BlockAction
import com.belvarex.mole.blocks.data.BlockSlot
import com.belvarex.mole.blocks.data.BlockSpan
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * A row with a [label], an optional [subtitle] and an optional action.
 * @property label Text segments that form the row label
 * @property subtitle Optional secondary text
 * @property action Optional action of the row
 * @property icon Optional icon
 * @property thumbnail Optional avatar image
 */
@Serializable
@JsonClassDiscriminator("type")
data class ActionRow(
    val label: List<BlockSpan>,
    val subtitle: String? = null,
    val action: BlockAction? = null,
    val icon: BlockSlot? = null,
    val thumbnail: BlockSlot.AvatarImage? = null
) : BlockData {
    /**
     * The companion implements BlockCompanion, so the block version can be read from the ActionRow
     * type itself without an instance.
     */
    companion object : BlockCompanion {
        /**
         * Returns the constant 1 for every ActionRow, whatever its field values.
         */
        override fun version() = 1
    }
}
