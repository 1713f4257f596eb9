/*
 * Turns an ActivityPillarResponse into the activity progress card's
 * ActivityProgressSectionUiModel. It finds the "activity" pillar, reads last and current week from
 * its intervals, resolves the unit and trend message, and takes the date range from the final
 * interval. Any exception while mapping is logged, and a model that only sets isError is returned
 * instead.
 */
package com.belvarex.trends.presentation.model.activityprogress

import com.belvarex.datamanager.programtrends.model.ActivityPillarResponse
import com.belvarex.datetime.toJodaLocalDate
import com.belvarex.trends.domain.model.ActivityMeasurementUnit
import com.belvarex.trends.domain.model.GenericMessageType
import com.belvarex.trends.presentation.model.common.AnimationState
import timber.log.Timber
import timber.log.e

fun ActivityPillarResponse.mapActivityPillarResponseToUiModel(): ActivityProgressSectionUiModel {
    return try {
        // A failed response still runs through the mapping below, so isError can be true alongside
        // real values.
        val isError = !success
        val currentPillar = value?.pillars?.firstOrNull { it.type == "activity" }
        val intervals = currentPillar?.value?.intervals.orEmpty()
        // The first interval holds last week, the second one the current week
        val lastWeek = intervals.getOrNull(0)
        val currentWeek = intervals.getOrNull(1)

        val lastWeekValue = lastWeek?.value ?: 0
        val currentWeekValue = currentWeek?.value ?: 0
        val unit = currentWeek?.unit?.let {
            // Units are matched in lowercase and trend keys below in uppercase; an unmatched unit
            // becomes UNKNOWN.
            ActivityMeasurementUnit.getFromRawValue(it.lowercase())
                ?: ActivityMeasurementUnit.UNKNOWN
        } ?: ActivityMeasurementUnit.UNKNOWN
        val messageType = GenericMessageType.getFromRawValue(currentPillar?.value?.trend?.key?.uppercase())
        val stateTransition = AnimationState.CREATED
        // last() throws on an empty interval list, which the catch turns into the error model.
        // With one interval, the dates come from it while currentWeek stays null and its values
        // fall to 0.
        val startDate = intervals.last().start.toJodaLocalDate()
        val endDate = intervals.last().end.toJodaLocalDate()
        // The float target is truncated, e.g. 7500.9f becomes 7500.
        val weeklyGoal = (currentWeek?.target ?: 0f).toInt()

        ActivityProgressSectionUiModel(
            weeklyGoal = weeklyGoal,
            currentWeek = currentWeekValue,
            lastWeek = lastWeekValue,
            unit = unit,
            messageType = messageType,
            animationState = stateTransition,
            startDate = startDate,
            endDate = endDate,
            isError = isError
        )
    } catch (ex: Exception) {
        Timber.tagged("ActivityPillarActivityProgressUiModelMapper").e(ex) {
            "Failed to map ActivityPillarResponse to UiModel"
        }

        ActivityProgressSectionUiModel(
            isError = true
        )
    }
}
