package com.belvarex.mole.template.header

import com.belvarex.mole.blocks.data.BlockAction
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A header's trailing icon (an icon name the design system knows) that runs its action.
 */
@Serializable
@SerialName("oneColorIconSlotWithAction")
data class OneColorIconWithAction(
    override val action: BlockAction,
    val icon: String,
    val contentDescription: String? = null,
) : TrailingActionSlot
