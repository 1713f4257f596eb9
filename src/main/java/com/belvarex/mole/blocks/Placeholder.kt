/*
 * Serializable block carrying just a name; its companion reports version 1 through the block
 * companion contract.
 */
package com.belvarex.mole.blocks

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("type")
data class Placeholder(
    val name: String
) : BlockData {

    companion object : BlockCompanion {
        override fun version(): Int = 1
    }
}
