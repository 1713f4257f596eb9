/*
 * Declares the chart's data queries, each returning an RxJava Single that emits one value or an
 * error, and most of them take a nullable start date.
 */
package com.belvarex.activity.chart.domain

import android.content.Context
import com.belvarex.activity.chart.data.model.ChartItem
import com.belvarex.activity.chart.data.model.ChartMode
import io.reactivex.Single
import org.joda.time.LocalDate

interface WeeklyChartUseCase {

    fun getActivities(mode: ChartMode, startDate: LocalDate?): Single<List<ChartItem>>
    fun getWeeklyTotal(context: Context, mode: ChartMode, startDate: LocalDate?): Single<Pair<String, Boolean>>
    /**
     * The Float and Int in the Pair have the same types as the target and legendStringId fields of
     * Change.LoadedActivities.
     */
    fun getDailyTarget(mode: ChartMode): Single<Pair<Float, Int>>
    fun getCalendarDays(startDate: LocalDate?): Single<List<ChartItem>>
    fun getWeekTitle(startDate: LocalDate?): Single<String>
    fun getSelectedTab(): Single<Int>

}
