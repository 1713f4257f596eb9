package com.belvarex.food.mealplanning.editplan.presentation.draganddrop

/**
 * Receives drag and drop events so that items in the list can be moved and reordered.
 */
interface ItemTouchHelperAdapter {
    /**
     * Both positions are adapter positions in the list being reordered.
     */
    fun onItemMove(fromPosition: Int, toPosition: Int)
    fun onItemStartDrag(startPosition: Int)
    fun onItemEndDrag()
}
