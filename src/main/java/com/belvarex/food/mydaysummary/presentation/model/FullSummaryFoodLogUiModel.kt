/*
 * Models the four meal slots of a day's food log for the UI, either as loaded data or as an error
 * placeholder. Both variants expose the same four abstract slots, so a view can read every slot
 * without checking which variant it holds.
 */
package com.belvarex.food.mydaysummary.presentation.model

import com.belvarex.food.common.TimeOfDay

sealed class FullSummaryFoodLogUiModel {
    abstract val morning: SummaryFoodLogUiModel
    abstract val lunch: SummaryFoodLogUiModel
    abstract val dinner: SummaryFoodLogUiModel
    abstract val snack: SummaryFoodLogUiModel

    /**
     * Each default slot sets only its time of day, so ErrorLogs() with no arguments gives four
     * slots keyed MORNING, MIDDAY, EVENING and ANYTIME.
     */
    data class ErrorLogs(
        override val morning: SummaryFoodLogUiModel = SummaryFoodLogUiModel(timeOfDay = TimeOfDay.MORNING),
        override val lunch: SummaryFoodLogUiModel = SummaryFoodLogUiModel(timeOfDay = TimeOfDay.MIDDAY),
        override val dinner: SummaryFoodLogUiModel = SummaryFoodLogUiModel(timeOfDay = TimeOfDay.EVENING),
        override val snack: SummaryFoodLogUiModel = SummaryFoodLogUiModel(timeOfDay = TimeOfDay.ANYTIME)
    ) : FullSummaryFoodLogUiModel()

    /**
     * A plain class rather than a data class, so equality is by reference and no copy or generated
     * toString exists.
     */
    class LoadedLogs(
        override val morning: SummaryFoodLogUiModel,
        override val lunch: SummaryFoodLogUiModel,
        override val dinner: SummaryFoodLogUiModel,
        override val snack: SummaryFoodLogUiModel
    ) : FullSummaryFoodLogUiModel()
}
