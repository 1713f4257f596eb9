/*
 * Serializable logo data; every field has a default, so an empty JSON object decodes, and the key
 * darkURL fills darkUrl.
 */
package com.belvarex.mole.blocks.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BlockLogo(
  val name: String? = null,
  val url: String? = null,
  @SerialName("darkURL") val darkUrl: String? = null,
  val width: Int = 0,
  val height: Int = 0
)
