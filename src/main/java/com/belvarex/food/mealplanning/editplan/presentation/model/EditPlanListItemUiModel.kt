package com.belvarex.food.mealplanning.editplan.presentation.model

import androidx.annotation.DrawableRes

import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.mealplanning.data.model.WeekDay
import com.belvarex.food.mealplanning.editplan.presentation.draganddrop.ItemDragAndDropListener

/**
 * This is an immutable view model of a single item in the recycler view.
 *
 * There are 4 view models to support the 4 possible types of items being displayed in the recycler view.
 *
 * 1. Single count header view model containing the text.
 * EditPlanListItemUiModel(weekDay, countText)
 * 2. TrackableItem view model containing all the info needed to render a single TrackableItem in an edit plan.
 * EditPlanListItemUiModel(listPosition, weekDay, trackableItem, imageUrl, defaultImage, pointsCoinValue, servingsText,
 *                         onItemClickListener, onItemDeleteClickListener, itemDragAndDropListener)
 * 3. Single add to plan view model to show an "Add to plan" button after a day's items.
 * EditPlanListItemUiModel(weekDay, onAddToPlanClickListener)
 * 4. Count and add to plan view model to show both the count text and add to plan button.
 * EditPlanListItemUiModel(weekDay, counterText, onAddToPlanClickListener)
 */
class EditPlanListItemUiModel private constructor(
        val listPosition: Int?,
        val itemType: Int,
        val weekDay: WeekDay,
        val counterText: String? = null,
        val trackableItem: TrackableItem? = null,
        val imageUrl: String? = null,
        @DrawableRes
        val defaultImage: Int? = null,
        val pointsCoinValue: String? = null,
        val servingsText: String? = null,
        val onItemClickListener: ((TrackableItem) -> Unit)? = null,
        val onItemDeleteClickListener: ((WeekDay, TrackableItem) -> Unit)? = null,
        val itemDragAndDropListener: ItemDragAndDropListener? = null,
        val onAddToPlanClickListener: ((WeekDay) -> Unit)? = null
) {

    /**
     * Single count header view model containing the text.
     */
    constructor(weekDay: WeekDay, counterText: String) : this(
            null,
            1, // item type: header
            weekDay,
            counterText,
            trackableItem = null,
            imageUrl = null,
            defaultImage = null,
            pointsCoinValue = null,
            onItemClickListener = null,
            onItemDeleteClickListener = null,
            itemDragAndDropListener = null
    )

    /**
     * TrackableItem view model containing all the info needed to render a single TrackableItem in an edit plan.
     */
    constructor(
            listPosition: Int,
            weekDay: WeekDay,
            trackableItem: TrackableItem,
            imageUrl: String?,
            @DrawableRes
            defaultImage: Int,
            pointsCoinValue: String?,
            servingsText: String,
            onItemClickListener: (TrackableItem) -> Unit,
            onItemDeleteClickListener: (WeekDay, TrackableItem) -> Unit,
            itemDragAndDropListener: ItemDragAndDropListener
    ) : this(
            listPosition,
            2, // item type: trackable item
            weekDay,
            counterText = null,
            trackableItem = trackableItem,
            imageUrl = imageUrl,
            defaultImage = defaultImage,
            pointsCoinValue = pointsCoinValue,
            servingsText = servingsText,
            onItemClickListener = onItemClickListener,
            onItemDeleteClickListener = onItemDeleteClickListener,
            itemDragAndDropListener = itemDragAndDropListener
    )

    /**
     * Single add to plan view model to show an "Add to plan" button after a day's items.
     */
    constructor(weekDay: WeekDay, onAddToPlanClickListener: ((WeekDay) -> Unit)) : this(
            null,
            3, // item type: add to plan
            weekDay,
            onAddToPlanClickListener = onAddToPlanClickListener
    )

    /**
     * Count and add to plan view model to show both the count text and add to plan button.
     */
    constructor(weekDay: WeekDay, counterText: String, onAddToPlanClickListener: ((WeekDay) -> Unit)) : this(
            null,
            4, // item type: header with add to plan
            weekDay,
            counterText,
            onAddToPlanClickListener = onAddToPlanClickListener
    )
}
