/*
 * Callbacks for moving a plan item between week days: drag start with its view holder, drag from a
 * day, drop with source, target, optional position and item, and an accessibility move.
 */
package com.belvarex.food.mealplanning.editplan.presentation.draganddrop

import androidx.recyclerview.widget.RecyclerView

import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.mealplanning.data.model.WeekDay

interface ItemDragAndDropListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
    fun onDrag(fromWeekDay: WeekDay)
    fun onDrop(fromWeekDay: WeekDay, toWeekDay: WeekDay, targetPosition: Int?, trackableItem: TrackableItem)
    fun onMoveAccessibility(fromWeekDay: WeekDay, trackableItem: TrackableItem)
}
