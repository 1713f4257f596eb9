/*
 * Serializable button block holding a label, action, button type and optional icon, serialized
 * under the name "Button" with a "type" discriminator.
 */
package com.belvarex.mole.blocks

import com.belvarex.mole.blocks.data.BlockAction
import com.belvarex.mole.blocks.data.BlockButtonType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("Button")
@JsonClassDiscriminator("type")
data class Button(
    val text: String,
    val action: BlockAction,
    val buttonType: BlockButtonType,
    val icon: String? = null,
) : BlockData {
    companion object : BlockCompanion {
        /**
         * Version is reported through the companion, so no instance is needed.
         */
        override fun version() = 1
    }
}
