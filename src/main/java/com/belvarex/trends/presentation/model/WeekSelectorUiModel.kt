/*
 * Derives week navigation state from the shown week's bounds and the first weight date. Each
 * getter reads LocalDate.now() again, so its result follows the clock.
 */
package com.belvarex.trends.presentation.model

import org.joda.time.LocalDate

data class WeekSelectorUiModel(
    val isLoading: Boolean = false,
    val startDate: LocalDate? = null,
    val endDate: LocalDate? = null,
    private val isDeeplink: Boolean = false,
    private val startWeightDate: LocalDate? = null
) {

    /**
     * Going back is allowed only while the first weight date lies before the week start.
     */
    val isPreviousWeekChevronIconEnabled
        get() = startWeightDate != null && startWeightDate.isBefore(
            startDate
        )

    val isNextWeekChevronIconEnabled get() = endDate != null && endDate.isBefore(LocalDate.now())

    /**
     * True when a week past endDate is today or later, and nextWeekTargetDate then clamps to
     * today.
     */
    val isNextWeekCurrentWeek get() = endDate?.plusWeeks(1)?.let { it.isEqual(LocalDate.now()) || it.isAfter(LocalDate.now()) } == true

    val previousWeekTargetDate get() = startDate?.minusDays(1) ?: LocalDate.now()

    val nextWeekTargetDate get() = if (isNextWeekCurrentWeek) LocalDate.now() else endDate?.plusWeeks(1) ?: LocalDate.now()
}
