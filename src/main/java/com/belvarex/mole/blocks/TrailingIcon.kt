/*
 * Serializable pairing of a tinted icon with an optional action, null by default.
 */
package com.belvarex.mole.blocks

import com.belvarex.mole.blocks.data.BlockAction
import com.belvarex.mole.blocks.data.BlockSlot
import kotlinx.serialization.Serializable

@Serializable
data class TrailingIcon(val icon: BlockSlot.IconWithTint, val action: BlockAction? = null)
