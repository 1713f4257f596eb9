/*
 * Serializable image data; only url is required, and the JSON key darkURL fills darkUrl.
 */
package com.belvarex.mole.blocks.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BlockImage(
  val url: String,
  val altText: String? = null,
  val width: Int? = 0,
  val height: Int? = 0,
  @SerialName("darkURL") val darkUrl: String? = null
)
