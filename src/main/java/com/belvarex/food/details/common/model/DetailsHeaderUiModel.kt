/*
 * Holds header data for a details screen; the points text is hidden when info is missing.
 */
package com.belvarex.food.details.common.model

import com.belvarex.foundation.auth.user.model.ProgramPlan

data class DetailsHeaderUiModel(
    val title: String,
    private val points: Int?,
    val imageUrl: String?,
    val programPlan: ProgramPlan?,
    val vegetableServings: Float?,
    private val isMissingInfo: Boolean,
    private val isZeroPointFood: Boolean
) {
    fun createPointsText(): String? {
        // Returns null if points are null or info is missing; points 3 with missing info gives
        // null, otherwise "3".
        return points?.takeIf { !isMissingInfo }?.toString()
    }
}
