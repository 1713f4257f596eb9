/*
 * Holds an optional summary detail for each of four day periods, serialized through a generated
 * Moshi adapter.
 */
package com.belvarex.myday.summary.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrackingSummary(
  val morning: SummaryTimeDetail?,
  val midday: SummaryTimeDetail?,
  val evening: SummaryTimeDetail?,
  val anytime: SummaryTimeDetail?
)
