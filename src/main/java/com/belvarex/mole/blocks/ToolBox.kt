/*
 * Declares a serializable ToolBox block, encoded under the name "ToolBox", that holds a single
 * BlockList.
 */
package com.belvarex.mole.blocks

import com.belvarex.mole.api.BlockList
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("ToolBox")
@JsonClassDiscriminator("type")
data class ToolBox(val blocks: BlockList) : BlockData {
    /**
     * Callable as ToolBox.version(), which returns 1.
     */
    companion object : BlockCompanion {
        override fun version(): Int = 1
    }
}
