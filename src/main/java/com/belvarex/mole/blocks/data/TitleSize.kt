/*
 * Two title sizes, serialized by their @SerialName values "medium" and "large" instead of the
 * constant names.
 */
package com.belvarex.mole.blocks.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TitleSize {
  @SerialName("medium") MEDIUM,
  @SerialName("large") LARGE
}
