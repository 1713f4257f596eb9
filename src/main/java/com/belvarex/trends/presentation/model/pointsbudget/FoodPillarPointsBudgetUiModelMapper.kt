/*
 * Converts a food pillar response into a PointsBudgetSectionUiModel. It takes the pillar whose
 * type is "food", treats interval 0 as the current week and interval 1 as the previous one, and
 * maps each day's breakdown key to an EatingZone. The weekday order comes from the first
 * interval's start date. Any exception, such as an empty interval list, is logged and replaced by
 * an error model.
 */
package com.belvarex.trends.presentation.model.pointsbudget

import android.util.Log
import com.belvarex.datamanager.programtrends.model.FoodInterval
import com.belvarex.datamanager.programtrends.model.FoodIntervalBreakdown
import com.belvarex.datamanager.programtrends.model.FoodPillarResponse
import com.belvarex.datetime.toJodaLocalDate
import com.belvarex.trends.domain.model.GenericMessageType
import com.belvarex.trends.domain.model.WeekStart
import com.belvarex.trends.presentation.model.UiModelMapper
import com.belvarex.trends.presentation.model.common.AnimationState
import com.belvarex.trends.presentation.model.common.WeekDay
import com.belvarex.trends.ui.pointsbudget.bdspointsbudget.EatingZone
import org.joda.time.LocalDate
import timber.log.Timber
import java.util.Locale

private const val LOG_TAG = "FoodPillarPointsBudgetUiModelMapper"

fun FoodPillarResponse.mapFoodPillarResponseToUiModel(): PointsBudgetSectionUiModel {
    return try {
        // The model is still built when success is false; only isError records the failure.
        val isError = !this.success
        val foodPillarData = this.value?.pillars?.firstOrNull { it.type == "food" }
        val intervals = foodPillarData?.value?.intervals.orEmpty()
        // getOrNull and orEmpty turn a missing week into an empty zone list rather than an
        // exception.
        val currentBreakdown = intervals.getOrNull(0)?.breakdown.orEmpty()
        val previousBreakdown = intervals.getOrNull(1)?.breakdown.orEmpty()

        PointsBudgetSectionUiModel(
            false,
            weekDaysList = weekDaysList(intervals),
            previousEatingZoneWeek = mapBreakdownToEatingZoneList(previousBreakdown),
            currentEatingZoneWeek = mapBreakdownToEatingZoneList(currentBreakdown),
            animationState = AnimationState.CREATED,
            endDate = intervals.first().end.toJodaLocalDate(),
            startDate = intervals.first().start.toJodaLocalDate(),
            messageType = GenericMessageType.getFromRawValue(foodPillarData?.value?.trend?.key?.uppercase()),
            isError = isError,
        )
    } catch (e: Exception) {
        val tree = Timber.tagged(LOG_TAG)
        // Logs only when the tagged tree accepts ERROR level.
        if (tree.isLoggable(Log.ERROR, null)) {
            tree.rawLog(Log.ERROR, null, e, "Failed to map food pillar to points budget ui model")
        }
        PointsBudgetSectionUiModel(false, isError = true)
    }
}

private fun getDayOfWeekFromJodaString(date: LocalDate): String? {
    return try {
        // English text lowercased, e.g. a Monday gives "monday", so the raw value handed to
        // WeekStart does not depend on the device language.
        date.dayOfWeek().getAsText(Locale.ENGLISH).lowercase(Locale.ENGLISH)
    } catch (e: Exception) {
        val tree = Timber.tagged(LOG_TAG)
        if (tree.isLoggable(Log.ERROR, null)) {
            tree.rawLog(Log.ERROR, null, e, "Error getting day of week from date: $date")
        }
        null
    }
}

private fun weekDaysList(intervals: List<FoodInterval>): List<WeekDay> {
    // The first interval's start alone decides the weekday layout for both the current and the
    // previous week.
    val startDate = intervals.first().start.toJodaLocalDate()
    val dayOfWeekRawValue = getDayOfWeekFromJodaString(startDate)
    val weekStart = WeekStart.getFromRawValue(dayOfWeekRawValue)
    return UiModelMapper.getUiWeekdayResourceList(weekStart)
}

private fun mapBreakdownToEatingZoneList(breakdown: List<FoodIntervalBreakdown>): List<EatingZone> {
    return breakdown.map {
        // Keys must match exactly; any other key becomes NO_DATA.
        when (it.key) {
            "IN_RANGE" -> EatingZone.IN_BUDGET
            "OUT_RANGE" -> EatingZone.OUT_OF_BUDGET
            else -> EatingZone.NO_DATA
        }
    }
}
