/*
 * Fixed Y axis bounds per measurement, e.g. bone mass spans 0 to 9.
 */
package com.belvarex.weight.bodyanalysis.ui

internal enum class BodyMeasurementYAxisRange(val min: Float, val max: Float) {
    BodyFat(0f, 60f),
    BodyWater(20f, 80f),
    BoneMass(0f, 9f),
    MuscleMass(0f, 60f)
}
