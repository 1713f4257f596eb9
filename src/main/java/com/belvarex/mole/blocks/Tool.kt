/*
 * Declares a serializable Tool block, encoded under the name "Tool", holding a title made of
 * spans, an icon string, an action and an optional tint.
 */
package com.belvarex.mole.blocks

import com.belvarex.mole.blocks.data.BlockAction
import com.belvarex.mole.blocks.data.BlockSpan
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("Tool")
@JsonClassDiscriminator("type")
data class Tool(val title: List<BlockSpan>, val icon: String, val action: BlockAction, val tint: String? = null ) : BlockData {

    companion object : BlockCompanion {
        override fun version(): Int = 1
    }
}
