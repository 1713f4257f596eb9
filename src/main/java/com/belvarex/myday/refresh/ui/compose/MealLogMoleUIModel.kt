/*
 * Immutable state bundling a selected date, loading and error flags, and nullable item models.
 */
package com.belvarex.myday.refresh.ui.compose

import com.belvarex.myday.refresh.presentation.MyDayItemUIModel
import org.joda.time.LocalDate

/**
 * All defaults give an empty, non-loading, error-free state; update single fields via copy.
 */
internal data class MealLogMoleUIModel(
    val selectedDate: LocalDate? = null,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val myDayItemUIModel: MyDayItemUIModel? = null,
    val breakfastUIModel: MyDayItemUIModel? = null,
    val lunchUIModel: MyDayItemUIModel? = null,
    val dinnerUIModel: MyDayItemUIModel? = null,
    val snacksUIModel: MyDayItemUIModel? = null,
)
