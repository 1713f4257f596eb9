/*
 * Wraps one week row and hands all binding to a WeekHolderModel. That model is built once per
 * holder from the row view, date manager and subject, then reused for every week the recycled
 * holder binds.
 */
package com.belvarex.food.mydaysummary.presentation.calendar.view

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.belvarex.food.common.manager.TrackerDateManager
import com.belvarex.food.mydaysummary.presentation.calendar.model.CalendarWeek

import java.util.Date

import rx.subjects.PublishSubject

class FoodCalendarViewHolder(
        private val view: View,
        private val trackerDateManager: TrackerDateManager,
        datePublishSubject: PublishSubject<Date>
) : RecyclerView.ViewHolder(view) {

    private val weekHolderModel = WeekHolderModel(view, trackerDateManager, datePublishSubject)

    fun bind(calendarWeek: CalendarWeek) {
        weekHolderModel.bindView(calendarWeek)
    }
}
