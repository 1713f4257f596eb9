/*
 * Request body carrying one ChallengeTimePeriod under the key timePeriod.
 */
package com.belvarex.rewards.challenges.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OptInToChallengeRequest(
  val timePeriod: ChallengeTimePeriod
)
