/*
 * Names the five ring kinds each ProgressRingUiModel branches on.
 */
package com.belvarex.trends.presentation.model.progressrings

enum class RingType {
    FOOD,
    WEIGH_IN,
    ACTIVITY,
    ACTIVITY_STEPS,
    ACTIVITY_MINUTES
}
