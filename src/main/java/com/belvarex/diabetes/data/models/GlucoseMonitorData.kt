/*
 * Moshi model of a provider's glucose readings: units, the latest scan and scan entries grouped in
 * nested lists, each defaulted when absent.
 */
package com.belvarex.diabetes.data.models

import com.squareup.moshi.JsonClass
import com.belvarex.foundation.auth.user.model.BgUnits

@JsonClass(generateAdapter = true)
data class GlucoseMonitorData(
  val providerId: String = "",
  val units: BgUnits = BgUnits.MG_DL,
  val latestGlucose: ScanEntry? = null,
  val entries: List<List<ScanEntry>> = emptyList(),
) {

  @JsonClass(generateAdapter = true)
  data class ScanEntry(
    val date: String,
    val value: Int,
    val id: String,
    val scannedEntry: Boolean? = null,
    val spike: Boolean = false,
    val dip: Boolean = false,
    val aboveRange: Boolean = false,
    val belowRange: Boolean = false,
    val tag: Tag? = null
  )

  enum class Tag { Activity, Meal, Other, Unspecified }

}
