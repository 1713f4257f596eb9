/*
 * Builds one accessibility string with a "day zone. " sentence per weekday.
 */
package com.belvarex.trends.presentation.model.pointsbudget

import android.content.res.Resources
import com.belvarex.trends.presentation.model.common.WeekDay
import com.belvarex.trends.ui.pointsbudget.bdspointsbudget.EatingZone

object PointsBudgetAdaUtil {

    fun getPointsBudgetADA(
        resources: Resources,
        weekDaysList: List<WeekDay>,
        eatingZone: List<EatingZone>,
    ): String {
        val stringBuilder = StringBuilder()
        // Zones are matched to days by index, so eatingZone needs at least as many entries as
        // weekDaysList or the lookup throws; any extra zones are ignored.
        weekDaysList.forEachIndexed { index, weekDay ->
            stringBuilder.append(
                "${resources.getString(weekDay.adaNameResource)} ${resources.getString(eatingZone[index].adaResource)}. ",
            )
        }
        return stringBuilder.toString()
    }
}
