/*
 * Defines the slot variants a block holds, as one sealed hierarchy that kotlinx.serialization
 * reads from and writes to JSON.
 */
package com.belvarex.mole.blocks.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The "type" field in the JSON selects the subclass by its SerialName, so the four names must stay
 * unique.
 */
@Serializable
@JsonClassDiscriminator("type")
sealed class BlockSlot {

    @Serializable
    @SerialName("icon")
    data class IconWithTint(
        val icon: String,
        val tint: String? = null
    ) : BlockSlot()

    @Serializable
    @SerialName("avatarImage")
    data class AvatarImage(
        val icon: IconWithTint
    ) : BlockSlot()

    @Serializable
    @SerialName("button")
    data class TextButton(
        val text: String,
        val action: BlockAction,
        private val icon: String? = null
    ) : BlockSlot()

    /**
     * Decoding fails without pointType, but pointValue may be omitted and becomes null.
     */
    @Serializable
    @SerialName("pointsCoin")
    data class PointsCoinIcon(
        val pointValue: Int? = null,
        val pointType: PointType
    ) : BlockSlot()
}
