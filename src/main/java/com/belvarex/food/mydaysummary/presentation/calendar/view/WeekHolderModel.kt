/*
 * Groups seven WeekDayHolderModel cells into one week row, built once from the views day0 to day6.
 * All seven share the same date subject and tracker manager, so a tap in any cell updates
 * selection across the row. bindView then hands each cell its day.
 */
package com.belvarex.food.mydaysummary.presentation.calendar.view

import android.view.View

import com.belvarex.food.R
import com.belvarex.food.common.manager.TrackerDateManager
import com.belvarex.food.mydaysummary.presentation.calendar.model.CalendarWeek

import java.util.ArrayList
import java.util.Date

import rx.subjects.PublishSubject

class WeekHolderModel(itemView: View, trackerDateManager: TrackerDateManager, datePublishSubject: PublishSubject<Date>) {

    private var days: MutableList<WeekDayHolderModel> = ArrayList(7)

    init {
        days.add(WeekDayHolderModel(itemView.findViewById(R.id.day0), datePublishSubject, trackerDateManager))
        days.add(WeekDayHolderModel(itemView.findViewById(R.id.day1), datePublishSubject, trackerDateManager))
        days.add(WeekDayHolderModel(itemView.findViewById(R.id.day2), datePublishSubject, trackerDateManager))
        days.add(WeekDayHolderModel(itemView.findViewById(R.id.day3), datePublishSubject, trackerDateManager))
        days.add(WeekDayHolderModel(itemView.findViewById(R.id.day4), datePublishSubject, trackerDateManager))
        days.add(WeekDayHolderModel(itemView.findViewById(R.id.day5), datePublishSubject, trackerDateManager))
        days.add(WeekDayHolderModel(itemView.findViewById(R.id.day6), datePublishSubject, trackerDateManager))
    }

    fun bindView(week: CalendarWeek) {
        // Binds only as many cells as both lists cover. A week with 5 days binds cells 0 to 4 and
        // leaves cells 5 and 6 as last bound. A minimum of 0 gives the empty range 0..-1.
        for (i in 0..Math.min(week.days.size, days.size) - 1) {
            days[i].bind(week.days[i])
        }
    }
}
