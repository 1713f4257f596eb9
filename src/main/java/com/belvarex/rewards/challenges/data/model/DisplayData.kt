/*
 * Holds ten non-null strings read and written by DisplayDataJsonAdapter; the postJoinedAction
 * property uses the JSON key "postJoinedCTAAction".
 */
package com.belvarex.rewards.challenges.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) data class DisplayData(
  val title: String,
  val shortDescription: String,
  val description: String,
  val imageUrl: String,
  val category: String,
  val progress: String,
  val rulesHeader: String,
  val rulesDescription: String,
  val headerGradientColors: String,
  @Json(name = "postJoinedCTAAction")
  val postJoinedAction: String
)
