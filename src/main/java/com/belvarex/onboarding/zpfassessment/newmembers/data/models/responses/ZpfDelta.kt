/*
 * Lists plates in three groups, read from the JSON keys newZPF, oldZPF and currentZPF, with the
 * last stored as retainedZpf; each defaults to empty.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZpfDelta(
  @Json(name = "newZPF")
  val newZpf: List<ZpfPlateInfo> = emptyList(),
  @Json(name = "oldZPF")
  val oldZpf: List<ZpfPlateInfo> = emptyList(),
  @Json(name = "currentZPF")
  val retainedZpf: List<ZpfPlateInfo> = emptyList()
)
