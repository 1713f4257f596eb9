/*
 * Turns nullable service responses for extra weight data and the points budget into domain models,
 * putting fixed defaults in place of missing values. The two public functions are the entry
 * points. The private helpers parse date strings with Joda LocalDate.parse and convert raw week
 * strings through PointsBudgetRange.getFromRawValue.
 */
package com.belvarex.trends.domain.model

import com.belvarex.trends.service.model.AverageWeightDataResponse
import com.belvarex.trends.service.model.ExtraWeightDataResponse
import com.belvarex.trends.service.model.PointsBudgetStatusResponse
import com.belvarex.trends.service.model.WeightDataResponse
import org.joda.time.LocalDate

object TrendsStatusMapper {
    /**
     * A present response is mapped field by field, and currentWeight stays null when it is absent.
     * startWeight is always parsed, so an invalid date string throws instead of falling back.
     */
    fun mapToExtraWeight(extraWeightData: ExtraWeightDataResponse?): ExtraWeight {
        return if (extraWeightData != null) {
            ExtraWeight(
                averageWeights = mapToWeightDataList(extraWeightData.averageWeights),
                startWeight = mapToWeightData(extraWeightData.startWeight),
                currentWeight = extraWeightData.currentWeight?.let { mapToWeightData(it) },
                fluctuation = extraWeightData.fluctuation
            )
        } else {
            // Null input gives a placeholder with no averages, a start weight of 0 dated today by
            // LocalDate(), and null current weight and fluctuation.
            ExtraWeight(
                averageWeights = emptyList(),
                startWeight = WeightData(LocalDate(), 0f),
                currentWeight = null,
                fluctuation = null,
            )
        }
    }

    /**
     * Handles a null response: both week ranges become empty lists, each point count falls back to
     * 0 and error falls back to false. The message type comes from a key that may be null.
     */
    fun mapToPointsBudgetStatus(pointsBudget: PointsBudgetStatusResponse?): PointsBudgetStatus {
        return PointsBudgetStatus(
            currentWeek = mapToPointsBudgetRange(pointsBudget?.currentWeek),
            lastWeek = mapToPointsBudgetRange(pointsBudget?.lastWeek),
            pointsRange = PointRange(
                weeklyPointAllowanceRemaining = pointsBudget?.pointsRange?.weeklyPointAllowanceRemaining ?: 0,
                dailyPointTarget = pointsBudget?.pointsRange?.dailyPointTarget ?: 0,
                dailyPointsRemaining = pointsBudget?.pointsRange?.dailyPointsRemaining ?: 0,
            ),
            messageType = GenericMessageType.getFromRawValue(pointsBudget?.appMessages?.key),
            error = pointsBudget?.error ?: false
        )
    }

    /**
     * Both date helpers parse the same way, so one malformed date aborts the whole mapping instead
     * of skipping that entry.
     */
    private fun mapToWeightData(weightDataResponse: WeightDataResponse): WeightData {
        return WeightData(
            date = org.joda.time.LocalDate.parse(weightDataResponse.date),
            value = weightDataResponse.value
        )
    }

    /**
     * Keeps the order and count of the input, with one WeightData per average entry.
     */
    private fun mapToWeightDataList(averageWeights: List<AverageWeightDataResponse>): List<WeightData> {
        return averageWeights.map { weight ->
            WeightData(
                date = org.joda.time.LocalDate.parse(weight.date),
                value = weight.value
            )
        }
    }

    /**
     * A null list becomes empty, and each string is converted separately, so order and duplicates
     * are kept.
     */
    private fun mapToPointsBudgetRange(range: List<String>?): List<PointsBudgetRange> {
        return range?.map { item ->
            PointsBudgetRange.getFromRawValue(item)
        } ?: emptyList()
    }
}
