/*
 * Request body with a required local timestamp string and six optional measurements that default
 * to null. The annotation asks Moshi to generate its adapter.
 */
package com.belvarex.connected_devices.data.models.requests

import com.squareup.moshi.JsonClass
import com.belvarex.conair_scale.domain.models.BodyAnalysisData.BodyAttribute

@JsonClass(generateAdapter = true)
data class TrackWeightRequest(
  val localTimestamp: String,
  val bodyFat: BodyAttribute? = null,
  val bodyWater: BodyAttribute? = null,
  val muscleMass: BodyAttribute? = null,
  val boneMass: BodyAttribute? = null,
  val heartRate: BodyAnalyticItem.HeartRateItem? = null,
  val weight: BodyAnalyticItem.WeightItem? = null
)
