/*
 * Serializable block data holding a list of tabs; its companion reports the format version.
 */
package com.belvarex.mole.blocks

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("type")
data class TabbedContent(val tabs: List<Tab>) : BlockData {
    companion object : BlockCompanion {
        /**
         * The version is fixed at 1 for every TabbedContent.
         */
        override fun version(): Int = 1
    }
}
