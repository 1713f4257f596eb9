/*
 * Lists the button styles a block can use, and maps each one to a fixed string for
 * kotlinx.serialization.
 */
package com.belvarex.mole.blocks.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class BlockButtonType {
    /**
     * Encoded data uses these camelCase strings, not the constant names, so renaming a constant
     * keeps the wire format unchanged.
     */
    @SerialName("text")             TEXT,
    @SerialName("primaryLarge")     PRIMARY_LARGE,
    @SerialName("primarySmall")     PRIMARY_SMALL,
    @SerialName("secondaryLarge")   SECONDARY_LARGE,
    @SerialName("secondarySmall")   SECONDARY_SMALL,
}
