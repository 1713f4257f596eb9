/*
 * Immutable Mavericks state holding one UI model per trends section, plus week, deep-link, error
 * and enrollment data. Every field has a default, so State() gives the initial state and later
 * states come from copy.
 */
package com.belvarex.trends.presentation

import com.airbnb.mvrx.MavericksState
import com.belvarex.trends.presentation.model.WeekSelectorUiModel
import com.belvarex.trends.presentation.model.activityprogress.ActivityProgressSectionUiModel
import com.belvarex.trends.presentation.model.pointsbudget.PointsBudgetCompactSectionUiModel
import com.belvarex.trends.presentation.model.pointsbudget.PointsBudgetSectionUiModel
import com.belvarex.trends.presentation.model.progressrings.ProgressSectionUiModel
import com.belvarex.trends.presentation.model.water.WaterTrendSectionUiModel
import com.belvarex.trends.presentation.model.weight.WeightTrendSectionUiModel
import org.joda.time.LocalDate

/**
 * targetDate defaults to LocalDate(), today's date in the default time zone when the state is
 * built.
 */
data class State(
    val weekSelectorUiModel: WeekSelectorUiModel = WeekSelectorUiModel(),
    val progressRings: ProgressSectionUiModel = ProgressSectionUiModel(),
    val compactPointsBudgetTrend: PointsBudgetCompactSectionUiModel =
        PointsBudgetCompactSectionUiModel(),
    val activityProgress: ActivityProgressSectionUiModel = ActivityProgressSectionUiModel(),
    val weightTrend: WeightTrendSectionUiModel = WeightTrendSectionUiModel(),
    val pointsBudgetTrend: PointsBudgetSectionUiModel = PointsBudgetSectionUiModel(),
    val waterTrend: WaterTrendSectionUiModel = WaterTrendSectionUiModel(),
    val error: Boolean = false,
    val targetDate: LocalDate = LocalDate(),
    val isDeeplink: Boolean = false,
    val enrollmentDate: LocalDate? = null
) : MavericksState {

    /**
     * True if any of the seven section models is loading. It is a body property, so copy
     * recomputes it from the new section models, and equals and hashCode ignore it.
     */
    val isLoading: Boolean =
        weekSelectorUiModel.isLoading ||
                progressRings.isLoading ||
                compactPointsBudgetTrend.isLoading ||
                activityProgress.isLoading ||
                weightTrend.isLoading ||
                pointsBudgetTrend.isLoading ||
                waterTrend.isLoading
}
