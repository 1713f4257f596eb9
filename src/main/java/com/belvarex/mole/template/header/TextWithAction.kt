/*
 * A trailing slot with text and an action. It is decoded when the JSON "type" field equals
 * "textSlotWithAction".
 */
package com.belvarex.mole.template.header

import com.belvarex.mole.blocks.data.BlockAction
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("textSlotWithAction")
data class TextWithAction(
    override val action: BlockAction,
    val text: String
) : TrailingActionSlot
