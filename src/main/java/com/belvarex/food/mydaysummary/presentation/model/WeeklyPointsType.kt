/*
 * Enumerates the three weekly points variants used by the presentation layer.
 */
package com.belvarex.food.mydaysummary.presentation.model

enum class WeeklyPointsType {
    DEFAULT, FIT_POINTS, SMART_POINTS
}
