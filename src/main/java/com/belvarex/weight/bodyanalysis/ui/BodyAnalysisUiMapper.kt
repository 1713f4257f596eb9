/*
 * Maps a BodyMeasurementResponse into chart data. Each of the four measurement series becomes a
 * date-to-value map, paired with its own fixed Y axis range.
 */
package com.belvarex.weight.bodyanalysis.ui

import com.belvarex.functional.filterNotNullKeys
import com.belvarex.functional.filterNotNullValues
import com.belvarex.weight.bodyanalysis.extensions.dateFromString
import com.belvarex.weight.bodymeasurement.data.BodyMeasurement
import com.belvarex.weight.bodymeasurement.data.BodyMeasurementResponse
import com.belvarex.weight.bodymeasurement.data.MeasurementData
import java.util.Date

internal object BodyAnalysisUiMapper {

    fun getBodyAnalysisChartData(bodyMeasurement: BodyMeasurementResponse) = BodyAnalysisChartData(
        fat = BodyCompositionModel(bodyMeasurement.bodyFat.toMap(), BodyMeasurementYAxisRange.BodyFat),
        water = BodyCompositionModel(bodyMeasurement.bodyWater.toMap(), BodyMeasurementYAxisRange.BodyWater),
        bone = BodyCompositionModel(bodyMeasurement.boneMass.toMap(), BodyMeasurementYAxisRange.BoneMass),
        muscle = BodyCompositionModel(bodyMeasurement.muscleMass.toMap(), BodyMeasurementYAxisRange.MuscleMass)
    )

    /**
     * A record is dropped when its timestamp is missing or fails to parse, since runCatching turns
     * the failure into null, or when its value is null. A null rangeData gives an empty map. Two
     * records that parse to the same Date keep only the later value, because associate overwrites.
     */
    private fun BodyMeasurement.toMap(): Map<Date, Float> =
        rangeData?.associate { data: MeasurementData ->
            data.recordedAt
                ?.let { recordedAt -> runCatching { recordedAt.dateFromString("yyyy-MM-dd HH:mm:ssZ") }.getOrNull()?.toDate() } to data.value
        }
            ?.filterNotNullKeys()
            ?.filterNotNullValues()
            .orEmpty()
}
