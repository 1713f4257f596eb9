package com.belvarex.weight.graph.domain.utils

import com.belvarex.weight.graph.data.models.DailyTrackedWeightModel
import com.belvarex.weight.graph.domain.models.CoreWeightEntry
import com.github.mikephil.charting.data.Entry
import java.util.Date

class WeightGraphDataProviderImpl(
    private val weightCalendarUtil: WeightCalendarUtil
) : WeightGraphDataProvider {

    /**
     * Oldest day first; a day given twice keeps its last weight, a day that is no date is left out. The entries'
     * service gives the day as weighDate, the weight stats as date.
     */
    override fun mapToCoreWeightEntries(
        weights: List<DailyTrackedWeightModel>,
        xValue: (Date) -> Float
    ): Map<Float, CoreWeightEntry> =
        weights.mapNotNull { model ->
            weightCalendarUtil.convertFromSimpleApiDateStr(model.weightDate.ifEmpty { model.date }.take(DAY_LENGTH))?.let { date ->
                val x = xValue(date)
                x to CoreWeightEntry(Entry(x, model.weight), model.weight, date)
            }
        }.sortedBy { it.first }.toMap(LinkedHashMap())

    private companion object {
        const val DAY_LENGTH = 10
    }
}
