/*
 * Turns drag callbacks over EditPlanItem rows into one drop event. onItemStartDrag records the
 * dragged row and notifies the listener. onItemMove keeps updating the destination index.
 * onItemEndDrag converts that index into a target weekday and list position, then calls onDrop.
 * The three private fields hold the state of a single drag and are reset after every drop.
 */
package com.belvarex.food.mealplanning.editplan.presentation

import com.belvarex.food.mealplanning.data.model.WeekDay
import com.belvarex.food.mealplanning.editplan.presentation.draganddrop.ItemDragAndDropListener
import com.belvarex.food.mealplanning.editplan.presentation.draganddrop.ItemTouchHelperAdapter
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import kotlin.math.max

internal class EditPlanGroupieAdapter() : GroupAdapter<GroupieViewHolder>(), ItemTouchHelperAdapter {

    private var dragOriginPosition: Int = DEFAULT_DRAG_POSITION
    private var dragDestinationPosition: Int = DEFAULT_DRAG_POSITION

    private var draggedItem: EditPlanItem? = null

    var itemDragAndDropListener: ItemDragAndDropListener? = null

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // Only the latest index is kept; intermediate moves are animated but never reported to the
        // listener.
        dragDestinationPosition = toPosition
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onItemStartDrag(startPosition: Int) {
        // Negative positions are ignored and leave any earlier drag state untouched.
        if (startPosition >= 0) {
            resetDraggedItemState()
            dragOriginPosition = startPosition
            dragDestinationPosition = startPosition
            // Every row is expected to be an EditPlanItem; any other group type at this index
            // throws on the cast.
            draggedItem = getItem(startPosition) as EditPlanItem
            val weekDay = draggedItem!!.uiModel.weekDay
            itemDragAndDropListener?.onDrag(weekDay)
        }
    }

    override fun onItemEndDrag() {
        draggedItem?.let { item ->
            val fromWeekDay = item.uiModel.weekDay
            // The day comes from whichever row sits at the final destination index, so dropping on
            // another day's row changes the day.
            var toWeekDay = (getItem(dragDestinationPosition) as EditPlanItem).uiModel.weekDay
            val trackableItem = item.uiModel.trackableItem
            trackableItem?.let {
                var listPosition = (getItem(dragDestinationPosition) as EditPlanItem).uiModel.listPosition
                // Example: dropping onto a row whose listPosition is 2 gives position 3, and a row
                // with no listPosition gives 0.
                if (isScrollingDown(fromWeekDay, toWeekDay)) {
                    listPosition = listPosition?.let { position -> position + 1 } ?: 0
                } else if (isScrollingUp(fromWeekDay, toWeekDay)) {
                    // This branch is reached only when isScrollingDown is false. The target day
                    // moves back one day and the position drops by one, clamped at 0. So 3 becomes
                    // 2, 0 stays 0, and null stays null.
                    toWeekDay = toWeekDay.previousWeekDay()
                    listPosition = listPosition?.let { position ->
                        max(position - 1, 0)
                    }
                }
                // Nothing is reported when the dragged row has no trackable item, but the state is
                // still reset below.
                itemDragAndDropListener?.onDrop(fromWeekDay, toWeekDay, listPosition, it)
            }
        }
        resetDraggedItemState()
    }

    internal fun resetDraggedItemState() {
        draggedItem = null
        dragOriginPosition = DEFAULT_DRAG_POSITION
        dragDestinationPosition = DEFAULT_DRAG_POSITION

    }

    private fun isScrollingDown(fromWeekDay: WeekDay, toWeekDay: WeekDay): Boolean {
        // True when the source day's ordinal is smaller, or when the target is SUNDAY and the
        // source is not, whatever their ordinals.
        return fromWeekDay.ordinal < toWeekDay.ordinal
                || fromWeekDay != WeekDay.SUNDAY && toWeekDay == WeekDay.SUNDAY
    }

    private fun isScrollingUp(fromWeekDay: WeekDay, toWeekDay: WeekDay): Boolean {
        return toWeekDay.ordinal > fromWeekDay.ordinal
                || toWeekDay != WeekDay.SUNDAY && fromWeekDay == WeekDay.SUNDAY
    }

    companion object {
        private const val DEFAULT_DRAG_POSITION = -1
    }
}
