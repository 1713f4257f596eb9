/*
 * Holds one required integer, total, which Moshi reads and writes.
 */
package com.belvarex.activity.common.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SummaryActivityFavorite(
  val total: Int)
