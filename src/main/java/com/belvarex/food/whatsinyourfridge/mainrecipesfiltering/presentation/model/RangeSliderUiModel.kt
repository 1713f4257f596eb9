/*
 * Turns raw range slider positions into display text, with a default range of 0 to 12.
 */
package com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation.model

import com.belvarex.food.points.model.PointsRange

val defaultRangerSliderValue = PointsRange(0f, 12f)

class RangeSliderUiModel() {
    // Only the first two positions are read, and each is truncated toward zero. For example,
    // [2.7f, 12f] gives min "2" and max "11+". A list with fewer than two values throws.
    operator fun invoke(values: List<Float>): RangeSliderModel = RangeSliderModel(
        values[0].toInt().toString(),
        maxValue = values[1].toInt().getMaxPoints()
    )

    // The highest slider position stands for "11 or more" points.
    private fun Int.getMaxPoints(): String =
        when (this) {
            12 -> "11+"
            else -> this.toString()
        }
}
