/*
 * Sealed base for trailing slots that carry an action. JSON picks the subtype from its "type"
 * field.
 */
package com.belvarex.mole.template.header

import com.belvarex.mole.blocks.data.BlockAction
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("type")
sealed interface TrailingActionSlot {
    val action: BlockAction
}
