/*
 * Stateless serializable singleton that carries no fields to encode or decode.
 */
package com.belvarex.mole.blocks.data

import kotlinx.serialization.Serializable

@Serializable
object BlockOverlay
