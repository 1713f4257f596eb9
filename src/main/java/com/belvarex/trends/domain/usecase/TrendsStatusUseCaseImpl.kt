/*
 * Builds a weekly trends summary for a given date by fetching one combined status response from
 * the repository and converting each of its sections into a domain model. Dates and week start are
 * parsed directly from the response, while each activity, food, weight, water and points section
 * goes through its own private converter. A section missing from the response is not an error
 * here: it becomes a model with zeroed counters, empty lists and error set to false. Points budget
 * and extra weight conversion are handed to the shared mapper object.
 */
package com.belvarex.trends.domain.usecase

import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.trends.data.TrendsRepository
import com.belvarex.trends.domain.model.ActivityMeasurementUnit
import com.belvarex.trends.domain.model.ActivityStatus
import com.belvarex.trends.domain.model.FoodStatus
import com.belvarex.trends.domain.model.GenericMessageType
import com.belvarex.trends.domain.model.PointsBudgetStatus
import com.belvarex.trends.domain.model.TrendsStatus
import com.belvarex.trends.domain.model.TrendsStatusMapper
import com.belvarex.trends.domain.model.WaterStatus
import com.belvarex.trends.domain.model.WaterUnit
import com.belvarex.trends.domain.model.WeekStart
import com.belvarex.trends.domain.model.WeightMessageType
import com.belvarex.trends.domain.model.WeightStatus
import com.belvarex.trends.service.model.ActivityStatusResponse
import com.belvarex.trends.service.model.FoodStatusResponse
import com.belvarex.trends.service.model.PointsBudgetStatusResponse
import com.belvarex.trends.service.model.WaterStatusResponse
import com.belvarex.trends.service.model.WeightStatusResponse
import org.joda.time.LocalDate

class TrendsStatusUseCaseImpl(private val trendsRepository: TrendsRepository)
    : TrendsStatusUseCase {
    /**
     * Start and end dates must be strings that Joda's LocalDate.parse accepts, or this call throws
     * before any section is converted.
     */
    override suspend fun invoke(localDate: LocalDate): TrendsStatus {
        // Joda's toDate gives a java.util.Date at the start of that day in the default time zone,
        // which is the form the repository takes.
        val targetDate = localDate.toDate()
        val response = trendsRepository.getStatus(targetDate)
        return TrendsStatus(
                startDate = LocalDate.parse(response.startDate),
                endDate = LocalDate.parse(response.endDate),
                weekStartsIn = WeekStart.getFromRawValue(response.weekStartsIn),
                activity = getActivityStatus(response.activity),
                food = getFoodStatus(response.food),
                weight = getWeightStatus(response.weight),
                waterStatus = getWaterStatus(response.water),
                pointsBudgetStatus = getPointsBudgetStatus(response.points)
        )
    }

    /**
     * A null unit becomes an empty string before lookup, while a null message key is passed to the
     * lookup as null.
     */
    private fun getActivityStatus(activity: ActivityStatusResponse?): ActivityStatus {
        return ActivityStatus(
                currentWeek = activity?.currentWeek ?: 0,
                lastWeek = activity?.lastWeek ?: 0,
                unit = ActivityMeasurementUnit.getFromRawValue(activity?.unit.orEmpty()),
                weeklyGoal = activity?.weeklyGoal ?: 0,
                messageType = GenericMessageType.getFromRawValue(activity?.appMessages?.key),
                error = activity?.error ?: false
        )
    }

    /**
     * A null section yields 0 of 0 days, so it looks the same as a real week with no target.
     */
    private fun getFoodStatus(food: FoodStatusResponse?): FoodStatus {
        return FoodStatus(
                targetDays = food?.targetDays ?: 0,
                achievedDays = food?.achievedDays ?: 0,
                error = food?.error ?: false
        )
    }

    /**
     * Achieved days are capped at 1, so a response of 3 becomes 1 and 0 stays 0. Units stay null
     * when the whole section is absent rather than falling back to a default.
     */
    private fun getWeightStatus(weight: WeightStatusResponse?): WeightStatus {
        return WeightStatus(
                targetDays = weight?.targetDays ?: 0,
                achievedDays = weight?.achievedDays?.coerceAtMost(1) ?: 0,
                units = weight?.let { WeightUnits.from(it.units) },
                messageType = WeightMessageType.getFromRawValue(weight?.appMessages?.key),
                extraWeight = TrendsStatusMapper.mapToExtraWeight(weight?.extraWeightData),
                error = weight?.error ?: false
        )
    }

    /**
     * Missing weekly series become empty lists, so callers can iterate currentWeek and lastWeek
     * without null checks.
     */
    private fun getWaterStatus(water: WaterStatusResponse?): WaterStatus {
        return WaterStatus(
                targetDays = water?.targetDays ?: 0,
                achieved = water?.achievedDays ?: 0,
                unit = WaterUnit.getFromRawValue(water?.unit),
                totalAmountPerDay = water?.totalAmountPerDay ?: 0,
                currentWeek = water?.currentWeek.orEmpty(),
                lastWeek = water?.lastWeek.orEmpty(),
                messageType = GenericMessageType.getFromRawValue(water?.appMessages?.key),
                error = water?.error ?: false
        )
    }

    /**
     * Null handling for the points section is left entirely to the mapper.
     */
    private fun getPointsBudgetStatus(pointsBudget: PointsBudgetStatusResponse?): PointsBudgetStatus {
        return TrendsStatusMapper.mapToPointsBudgetStatus(pointsBudget)
    }
}
