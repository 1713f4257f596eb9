/*
 * Abstracts fetching daily tracked weight models for a period bounded by two date strings.
 */
package com.belvarex.weight.graph.data.network

import com.belvarex.weight.graph.data.models.DailyTrackedWeightModel

interface WeightRepository {
    public suspend fun getWeightsForPeriod(startDate: String, endDate: String): List<DailyTrackedWeightModel>


}
