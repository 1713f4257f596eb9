/*
 * Lists the three horizontal alignments, each written in JSON under its lowercase serial name.
 */
package com.belvarex.mole.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HorizontalAlignment {
    @SerialName("center")
    CENTER,
    @SerialName("leading")
    LEADING,
    @SerialName("trailing")
    TRAILING
}
