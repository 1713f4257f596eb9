/*
 * Serializable icon holding a single URL, empty when the field is absent.
 */
package com.belvarex.mole.blocks.data

import kotlinx.serialization.Serializable

@Serializable
data class BlockIcon(val url: String = "")
