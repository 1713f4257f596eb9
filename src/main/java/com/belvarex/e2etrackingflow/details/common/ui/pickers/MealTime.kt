/*
 * Names the four meal times: breakfast, lunch, dinner and snack.
 */
package com.belvarex.e2etrackingflow.details.common.ui.pickers

enum class MealTime {
    BREAKFAST,
    LUNCH,
    DINNER,
    SNACK
}
