/*
 * Holds optional block details for kotlinx.serialization; every field has a default, so absent
 * keys still decode.
 */
package com.belvarex.mole.blocks.data

import kotlinx.serialization.Serializable

/**
 * Only contentCreator is readable from outside, and it defaults to an empty string, not null.
 */
@Serializable
data class BlockMetadata(
  private val activityEid: String? = null,
  private val audioSubtitle: String? = null,
  private val category: String? = null,
  val contentCreator: String? = "",
  private val equipment: String? = null,
  private val htsActivityId: String? = null,
  private val intensity: String? = null,
  private val videoSubtitle: String? = null,
)
