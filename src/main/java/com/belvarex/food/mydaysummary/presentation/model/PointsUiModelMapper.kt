/*
 * Builds a PointsUiModel from PointsDetails, turning a missing rollover count into 0 and copying
 * the daily target unchanged.
 */
package com.belvarex.food.mydaysummary.presentation.model

import com.belvarex.food.mydaysummary.data.model.PointsDetails

class PointsUiModelMapper {

    fun to(pointsDetails: PointsDetails) = PointsUiModel(
            dailyRolloverPointsEarned = pointsDetails.dailyRolloverPointsEarned ?: 0,
            dailyPointTarget = pointsDetails.dailyPointTarget
    )
}
