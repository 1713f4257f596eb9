/*
 * Describes one kind of streak. The JSON key "_id" maps to id, no field accepts null, and
 * crowdTwistActivityId is held as a Long.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreakType(
  @Json(name = "_id") val id: String,
  val identifier: String,
  val category: String,
  val name: String,
  val timeOfDay: String,
  val creditIntervalDays: Int,
  val isActive: Boolean,
  val crowdTwistActivityType: String,
  val crowdTwistActivitySubType: String,
  val bonusCreditAmount: Int,
  val crowdTwistActivityId: Long
)
