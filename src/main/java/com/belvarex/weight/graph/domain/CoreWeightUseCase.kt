package com.belvarex.weight.graph.domain

import com.belvarex.weight.graph.data.models.DailyTrackedWeightModel
import com.belvarex.weight.graph.domain.models.CoreWeightData
import java.util.Date

interface CoreWeightUseCase {

    /**
     * Invoked for getting weight data for display on the graph
     */
    public suspend operator fun invoke(startDate: Date, endDate: Date): CoreWeightData

    /**
     * Invoked for conversion so the data can be used with [BdsWeightGraph]
     */
    public suspend fun bdsWeightGraphInvoke(weightModel: List<DailyTrackedWeightModel>): CoreWeightData
}
