package com.belvarex.mole.blocks

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * [BlockData] is the content held by a [Block]. Its subclasses are serialized
 * polymorphically, told apart by the "type" field.
 */
@Serializable
@JsonClassDiscriminator("type")
sealed interface BlockData
