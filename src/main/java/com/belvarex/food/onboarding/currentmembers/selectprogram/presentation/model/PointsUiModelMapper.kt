/*
 * Copies a ProgramPoints' smartPoints and zeroPoints into a new PointsUiModel, in that order.
 */
package com.belvarex.food.onboarding.currentmembers.selectprogram.presentation.model

import com.belvarex.food.onboarding.currentmembers.selectprogram.domain.ProgramPoints

class PointsUiModelMapper {
    fun to(points: ProgramPoints) = PointsUiModel(points.smartPoints, points.zeroPoints)
}
