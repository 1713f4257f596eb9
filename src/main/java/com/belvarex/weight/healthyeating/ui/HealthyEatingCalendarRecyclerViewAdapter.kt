/*
 * Feeds one month's days to a RecyclerView. It chooses a title or regular day layout per position
 * and hands each day to a view holder to bind. View type and binding both read the same list entry
 * through getItem, so the layout and data for a position always agree.
 */
package com.belvarex.weight.healthyeating.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.weight.healthyeating.model.HealthyEatingTrackingDay
import com.belvarex.weight.healthyeating.model.HealthyEatingTrackingMonth

class HealthyEatingCalendarRecyclerViewAdapter(private val month: HealthyEatingTrackingMonth) :
    RecyclerView.Adapter<HealthyEatingTrackingDayVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HealthyEatingTrackingDayVH {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Passes the view type through so the holder inflates the layout matching getItemViewType.
        return HealthyEatingTrackingDayVH.create(layoutInflater, parent, viewType)
    }

    // 1 = regular day cell, 0 = title cell
    override fun getItemViewType(position: Int): Int =
        if (!getItem(position).isTitleDay()) 1 else 0

    override fun onBindViewHolder(holder: HealthyEatingTrackingDayVH, position: Int) {
        val healthyEatingTrackingDay: HealthyEatingTrackingDay = getItem(position)
        holder.bindTo(healthyEatingTrackingDay)
    }

    override fun getItemCount(): Int {
        // One item per entry in days, title entries included.
        return month.days.size
    }

    private fun getItem(position: Int): HealthyEatingTrackingDay {
        // An entry that is not a HealthyEatingTrackingDay throws ClassCastException here.
        return month.days[position] as HealthyEatingTrackingDay
    }
}
