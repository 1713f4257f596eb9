/*
 * Maps trend domain values into inputs for views. It rotates weekdays to a chosen first day, turns
 * budget ranges into eating zones, and orders weight entries into dated graph points. The object
 * holds no state.
 */
package com.belvarex.trends.presentation.model

import com.belvarex.trends.domain.model.ExtraWeight
import com.belvarex.trends.domain.model.PointsBudgetRange
import com.belvarex.trends.domain.model.WeekStart
import com.belvarex.trends.domain.model.WeightData
import com.belvarex.trends.presentation.model.common.WeekDay
import com.belvarex.trends.presentation.model.pointsbudget.PointsBudgetSectionUiModel
import com.belvarex.trends.ui.pointsbudget.bdspointsbudget.EatingZone
import com.belvarex.trends.ui.weight.graph.GraphData

import org.joda.time.format.DateTimeFormat

object UiModelMapper {

    fun getUiWeekdayResourceList(domainWeekDay: WeekStart): List<WeekDay> {
        val values = WeekDay.entries.toTypedArray()
        val startPosition = values.indexOfFirst { it.domainWeekDay == domainWeekDay }

        // Rotates the entries so the match comes first: a match at index 2 of seven gives indices
        // 2..6, then 0..1.
        return (values.sliceArray(startPosition until values.size) + values.sliceArray(0 until startPosition)).toList()
    }

    fun toEatingZoneList(pointsBudgetRange: List<PointsBudgetRange>): List<EatingZone> {
        // Empty input falls back to the default week instead of returning an empty list.
        return if (pointsBudgetRange.isEmpty()) {
            PointsBudgetSectionUiModel.DEFAULT_EATING_ZONE_WEEK
        } else {
            pointsBudgetRange.map {
                when (it) {
                    PointsBudgetRange.IN_RANGE -> EatingZone.IN_BUDGET
                    PointsBudgetRange.OUT_RANGE -> EatingZone.OUT_OF_BUDGET
                    PointsBudgetRange.NONE -> EatingZone.NO_DATA
                }
            }
        }
    }

    fun toGraphDataList(extraWeight: ExtraWeight): List<GraphData> {
        // Points run in this order: start weight, then averages by ascending date, then the
        // current weight if present.
        val graphDataList = mutableListOf<GraphData>()

        // A start weight of zero counts as absent and adds no point.
        if (extraWeight.startWeight.value != 0f) {
            graphDataList.add(extraWeight.startWeight.toGraphData())
        }
        graphDataList.addAll(extraWeight.averageWeights.sortedBy { it.date }.map { it.toGraphData() })
        extraWeight.currentWeight?.let { graphDataList.add(it.toGraphData()) }

        return graphDataList
    }

    private fun WeightData.toGraphData(): GraphData {
        val graphDateFormat = "MMM d, yyyy"
        val weightDate = DateTimeFormat.forPattern(graphDateFormat).print(this@toGraphData.date)

        return GraphData(weightDate, this@toGraphData.value)
    }
}
