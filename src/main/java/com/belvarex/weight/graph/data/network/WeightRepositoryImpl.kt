/*
 * Fetches a period's weights by delegating to the CMX weight service with the pass-through flag
 * set to true.
 */
package com.belvarex.weight.graph.data.network

import android.content.Context
import com.belvarex.weight.graph.data.models.DailyTrackedWeightModel

class WeightRepositoryImpl(
    private val context: Context,
    private val cmxWeightService: CmxWeightService,
    private val weightService: WeightService):WeightRepository {

    override suspend fun getWeightsForPeriod(startDate: String, endDate:String):List<DailyTrackedWeightModel>{
        // The date strings pass through unchanged, so callers must format them for the query.
        return cmxWeightService.getWeightModels(true,startDate, endDate)
    }
}
