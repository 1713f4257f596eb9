/*
 * Turns a BodyMeasurementResponse into measurement cards and derives a shared last-updated label
 * from them. getMeasurementUiModel takes a value and a timestamp for each kind from its
 * MeasurementDelta, preferring the latest reading over the initial one, and builds the cards in a
 * fixed order: body fat, body water, bone mass, muscle mass. getLatestDate(List) then reads back
 * the recordedAt strings those cards carry, so its parse pattern must match what the response
 * supplies.
 */
package com.belvarex.weight.bodymeasurement.presentation

import com.belvarex.functional.isNull
import com.belvarex.weight.bodymeasurement.data.BodyMeasurementResponse
import com.belvarex.weight.bodymeasurement.data.MeasurementDelta
import com.belvarex.weight.common.greaterThanOrEqualZero
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import timber.log.Timber
import timber.log.Tree

object MeasurementUiModelMapper {

    /**
     * Returns either an empty list or all four cards; a kind with no usable reading still gets a
     * card, with latest 0f and an empty recordedAt.
     */
    fun getMeasurementUiModel(bodyMeasurement: BodyMeasurementResponse): List<MeasurementUiModel> {
        val measurements = mutableListOf<MeasurementUiModel>()
        val bodyFat = getLatestValue(bodyMeasurement.bodyFat.delta)
        val bodyWater = getLatestValue(bodyMeasurement.bodyWater.delta)
        val boneMass = getLatestValue(bodyMeasurement.boneMass.delta)
        val muscleMass = getLatestValue(bodyMeasurement.muscleMass.delta)

        if (bodyFat.isNull() && bodyWater.isNull() && boneMass.isNull() && muscleMass.isNull()) {
            return measurements
        }

        measurements.add(
                MeasurementUiModel(
                        latest = bodyFat,
                        delta = bodyMeasurement.bodyFat.delta?.delta,
                        recordedAt = getLatestDate(bodyMeasurement.bodyFat.delta).orEmpty(),
                        type = MeasurementType.BODY_FAT
                )
        )
        measurements.add(
                MeasurementUiModel(
                        latest = bodyWater,
                        delta = bodyMeasurement.bodyWater.delta?.delta,
                        recordedAt = getLatestDate(bodyMeasurement.bodyWater.delta).orEmpty(),
                        type = MeasurementType.BODY_WATER
                )
        )
        measurements.add(
                MeasurementUiModel(
                        latest = boneMass,
                        delta = bodyMeasurement.boneMass.delta?.delta,
                        recordedAt = getLatestDate(bodyMeasurement.boneMass.delta).orEmpty(),
                        type = MeasurementType.BONE_MASS
                )
        )
        measurements.add(
                MeasurementUiModel(
                        latest = muscleMass,
                        delta = bodyMeasurement.muscleMass.delta?.delta,
                        recordedAt = getLatestDate(bodyMeasurement.muscleMass.delta).orEmpty(),
                        type = MeasurementType.MUSCLE_MASS
                )
        )

        return measurements
    }

    /**
     * An empty list, or any card with an empty recordedAt, yields "--"; otherwise the newest
     * parseable date wins, and entries that fail to parse are logged and skipped, so if every
     * entry fails the result is also "--".
     */
    fun getLatestDate(measurements: List<MeasurementUiModel>): String {
        if (isBodyMeasurementsDataEmpty(measurements)) {
            return "--"
        }
        return measurements.asSequence().fold(null as? LocalDate) { accumulator, measurement ->
            try {
                // Only the date part is kept, so two readings on the same day compare equal, and
                // because isBefore is false for equal dates the earlier one in the list stays.
                val date = LocalDate.parse(measurement.recordedAt, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ssZ"))
                if (accumulator == null || accumulator.isBefore(date)) date else accumulator
            } catch (e: Exception) {
                val tree: Tree = Timber.tagged("MeasurementUiModelMapper")
                if (tree.isLoggable(3, null)) {
                    tree.rawLog(3, null, e, "Failed to get latestDate")
                }
                accumulator
            }
        }?.toString("MMM dd") ?: "--"
    }

    /**
     * Uses latest when it is present and passes greaterThanOrEqualZero, else initial under the
     * same check, else 0f; 0f makes the card's isInvalid true so it shows "--%".
     */
    private fun getLatestValue(delta: MeasurementDelta?): Float {
        return delta?.latest?.value?.takeIf { it.greaterThanOrEqualZero() } ?: delta?.initial?.value?.takeIf { it.greaterThanOrEqualZero() } ?: 0f
    }

    /**
     * Applies the same fallback to the timestamp: a non-empty latest.recordedAt, else a non-empty
     * initial one, else null, which the caller turns into an empty string.
     */
    private fun getLatestDate(delta: MeasurementDelta?): String? {
        return delta?.latest?.recordedAt?.takeIf { it.isNotEmpty() } ?: delta?.initial?.recordedAt?.takeIf { it.isNotEmpty() }
    }

    private fun isBodyMeasurementsDataEmpty(measurements: List<MeasurementUiModel>): Boolean {
        measurements.forEach {
            if (it.recordedAt.isEmpty()) return true
        }

        return false
    }
}
