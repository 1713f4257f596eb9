/*
 * Pairs a meeting type's numeric id with its name; neither may be null.
 */
package com.belvarex.workshopfinder.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeetingType(
  val id: Int,
  val name: String
)
