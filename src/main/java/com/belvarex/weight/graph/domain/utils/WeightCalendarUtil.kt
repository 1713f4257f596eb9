package com.belvarex.weight.graph.domain.utils

import java.util.Date

/**
 * Date helpers of the weight graph: the service's day strings (yyyy-MM-dd) and the graph's x values
 * (days since 1970).
 */
interface WeightCalendarUtil {
    fun getFormattedDate(date: Date): String

    fun convertFromSimpleApiDateStr(date: String): Date?

    fun getDaysSinceEpochTime(date: Date): Float

    fun getDateWithoutTimeValue(date: Date): Date

    fun isWithinTheWeek(date: Date): Boolean
}
