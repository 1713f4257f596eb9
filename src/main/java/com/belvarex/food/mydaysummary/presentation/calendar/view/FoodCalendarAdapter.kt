/*
 * Holds the ordered list of calendar weeks and creates one row holder per visible week, each
 * sharing the same TrackerDateManager and date subject. There is a single view type:
 * getItemViewType returns the row layout id, which onCreateViewHolder inflates directly. addToList
 * replaces, prepends or appends weeks depending on the scroll direction and sends the matching
 * change notification.
 */
package com.belvarex.food.mydaysummary.presentation.calendar.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvarex.food.R
import com.belvarex.food.common.manager.TrackerDateManager
import com.belvarex.food.mydaysummary.presentation.calendar.model.CalendarWeek
import com.belvarex.food.mydaysummary.presentation.calendar.model.ScrollDirection

import java.util.Date

import rx.subjects.PublishSubject

class FoodCalendarAdapter(
        private val trackerDateManager: TrackerDateManager,
        private val datePublishSubject: PublishSubject<Date>
) : RecyclerView.Adapter<FoodCalendarViewHolder>() {

    /**
     * Internal and mutable, so the fragment can read a week by adapter position.
     */
    internal var calendarWeeks: MutableList<CalendarWeek> = mutableListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FoodCalendarViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)
        return FoodCalendarViewHolder(view, trackerDateManager, datePublishSubject)
    }

    override fun onBindViewHolder(holder: FoodCalendarViewHolder, position: Int) {
        holder.bind(calendarWeeks[position])
    }

    override fun getItemViewType(position: Int) = R.layout.food_calendar_row

    override fun getItemCount() = calendarWeeks.size

    fun addToList(direction: ScrollDirection, weeks: List<CalendarWeek>) {
        when (direction) {
            ScrollDirection.NO_SCROLL -> {
                // NO_SCROLL discards every existing week, so a full data set change is signalled.
                calendarWeeks.clear()
                calendarWeeks.addAll(0, weeks)
                notifyDataSetChanged()
            }
            ScrollDirection.LEFT -> {
                calendarWeeks.addAll(0, weeks)
                // Prepending shifts existing rows right by weeks.size, and the notification covers
                // exactly the new front range.
                notifyItemRangeInserted(0, weeks.size)
            }
            ScrollDirection.RIGHT -> {
                calendarWeeks.addAll(calendarWeeks.size, weeks)
                // With 10 existing weeks and 3 appended, the size becomes 13 and the range starts
                // at 10 with a count of 3.
                notifyItemRangeInserted(calendarWeeks.size - weeks.size, weeks.size)
            }
        }
    }
}
