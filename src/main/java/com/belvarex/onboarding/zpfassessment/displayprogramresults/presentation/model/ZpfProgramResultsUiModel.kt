/*
 * Bundles the header, points, food list and activity goal sections of the results screen. The
 * activity goal is nullable, so that section can be absent.
 */
package com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.model

import com.belvarex.zpf.presentation.ZpfListUiModel

data class ZpfProgramResultsUiModel(
    val headerUiModel: ZpfResultHeaderUiModel,
    val pointsUiModel: ZpfResultPointsUiModel,
    val zpfListUiModel: ZpfListUiModel,
    val activityGoalUiModel: ZpfActivityGoalUiModel?
)
