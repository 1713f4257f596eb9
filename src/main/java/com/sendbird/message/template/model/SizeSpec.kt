/*
 * Serializable size rule whose raw number is turned into a view dimension by value and a layout
 * weight by weight.
 */
package com.sendbird.message.template.model

import com.sendbird.message.template.consts.SizeType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SizeSpec(
    val type: SizeType,
    @SerialName("value")
    private val _value: Int,
) {

    /**
     * Fixed returns the raw number; Flex maps 0 to -1 and 1 to -2, and any other number passes
     * through.
     */
    val value: Int
        get() = when (type) {
            SizeType.Fixed -> _value
            // MATCH_PARENT = -1, WRAP_CONTENT = -2
            SizeType.Flex -> when (_value) {
                0 -> -1
                1 -> -2
                else -> _value
            }
        }

    /**
     * Only Flex 0 gets weight 1f; everything else gets 0f.
     */
    internal val weight: Float
        get() = when (type) {
            SizeType.Fixed -> 0f
            SizeType.Flex -> when (_value) {
                0 -> 1f // match parent case
                else -> 0f
            }
        }
}
