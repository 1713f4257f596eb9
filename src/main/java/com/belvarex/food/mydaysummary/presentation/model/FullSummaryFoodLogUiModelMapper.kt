/*
 * Converts a TrackingSummary into a LoadedLogs model by passing each of its four time-of-day
 * details through one shared helper.
 */
package com.belvarex.food.mydaysummary.presentation.model

import com.belvarex.food.common.TimeOfDay
import com.belvarex.food.mydaysummary.data.model.SummaryTimeDetail
import com.belvarex.food.mydaysummary.data.model.TrackingSummary

class FullSummaryFoodLogUiModelMapper {

    /**
     * Pairs each summary field with its TimeOfDay: midday fills lunch, evening fills dinner and
     * anytime fills snack. This path only ever produces LoadedLogs, never ErrorLogs.
     */
    fun to(trackingSummary: TrackingSummary): FullSummaryFoodLogUiModel =
        FullSummaryFoodLogUiModel.LoadedLogs(
            morning = createSummaryFoodLogUiModel(trackingSummary.morning, TimeOfDay.MORNING),
            lunch = createSummaryFoodLogUiModel(trackingSummary.midday, TimeOfDay.MIDDAY),
            dinner = createSummaryFoodLogUiModel(trackingSummary.evening, TimeOfDay.EVENING),
            snack = createSummaryFoodLogUiModel(trackingSummary.anytime, TimeOfDay.ANYTIME)
        )

    /**
     * A null detail gives 0 points and an empty summary, and null tracked items also give an empty
     * summary. Otherwise the items are joined with comma and space, so two items a and b become
     * "a, b".
     */
    internal fun createSummaryFoodLogUiModel(summaryTimeDetail: SummaryTimeDetail?, timeOfDay: TimeOfDay) =
        SummaryFoodLogUiModel(
            points = summaryTimeDetail?.points ?: 0,
            summary = summaryTimeDetail?.trackedItems?.joinToString(", ") ?: "",
            timeOfDay = timeOfDay
        )
}
