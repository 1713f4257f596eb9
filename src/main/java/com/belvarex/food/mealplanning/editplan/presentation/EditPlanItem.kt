/*
 * Binds one row of the edit-plan list, where itemType picks which of the header, trackable item
 * and footer view groups are shown. Row views are recycled, so each bind first resets visibility
 * and clears click and touch listeners, then fills in the visible parts. Trackable rows are bound
 * in the view-holder overload because starting a drag needs the holder; the other types go through
 * the binding overload. Taps, deletes, adds and drags are forwarded to callbacks carried on the ui
 * model.
 */
package com.belvarex.food.mealplanning.editplan.presentation

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import com.sydalio.android.`$InternalALPlugin`
import com.squareup.picasso.Picasso
import com.belvarex.food.R
import com.belvarex.food.databinding.ItemEditPlanBinding
import com.belvarex.food.mealplanning.data.model.WeekDay
import com.belvarex.food.mealplanning.editplan.presentation.model.EditPlanListItemUiModel
import com.belvarex.food.mealplanning.util.MealPlaningADA
import com.belvarex.systemsettings.isAccessibilityEnabled
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

// Item types: 1 = header, 2 = trackable item, 3 = footer, 4 = header and footer
internal class EditPlanItem(val uiModel: EditPlanListItemUiModel) : BindableItem<ItemEditPlanBinding>() {
    override fun getLayout(): Int = R.layout.item_edit_plan

    override fun initializeViewBinding(view: View): ItemEditPlanBinding = ItemEditPlanBinding.bind(view)

    @SuppressLint("ClickableViewAccessibility")
    override fun bind(
        viewHolder: GroupieViewHolder<ItemEditPlanBinding>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Groupie's base bind calls the binding overload below, so prepareViewHolder clears old
        // listeners before bindItem sets new ones. Reversing these two steps would wipe the item's
        // listeners.
        super.bind(viewHolder, position, payloads)

        if(uiModel.itemType == 2) {
            bindItem(viewHolder, viewHolder.binding)
        }
    }

    override fun bind(viewBinding: ItemEditPlanBinding, position: Int) {
        val itemType = uiModel.itemType
        prepareViewHolder(viewBinding, itemType)
        // Type 2 has no branch here; it is bound afterwards in the view-holder overload.
        when (itemType) {
            1 -> bindHeader(viewBinding)
            3 -> bindFooter(viewBinding)
            4 -> bindHeaderFooter(viewBinding)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun prepareViewHolder(viewBinding: ItemEditPlanBinding, itemType: Int) {
        val viewItem = viewBinding
        val headerGroup = viewBinding.headerGroup
        // Type 4 shows both the header and the footer, so these checks overlap rather than being
        // exclusive.
        headerGroup.visibility =
            if (itemType == 1 || itemType == 4) View.VISIBLE else View.GONE

        val itemGroup = viewBinding.itemGroup
        itemGroup.visibility = if (itemType == 2) View.VISIBLE else View.GONE

        val footerGroup = viewBinding.footerGroup
        footerGroup.visibility =
            if (itemType == 3 || itemType == 4) View.VISIBLE else View.GONE

        // Cleared on every bind so a recycled view does not keep the previous row's handlers.
        // bindItem and the footer binders set them again.
        viewItem.root.setOnClickListener(null)

        viewBinding.editPlanListItem.planItemDelete.setOnClickListener(null)
        viewBinding.editPlanListItem.planItemDrag.setOnTouchListener(null)
    }

    private fun bindHeader(viewBinding: ItemEditPlanBinding) {
        val headerView = viewBinding.editPlanListHeader.itemDailyPlanHeaderView

        // The bulk-track control is always hidden in this list.
        headerView.headerWeekdayBulkTrack.visibility = View.GONE
        headerView.headerWeekdayName.text = uiModel.weekDay.getFullName(viewBinding.root.context)
        headerView.headerWeekdayItemSmartpointCounter.text = uiModel.counterText

    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindItem(
        viewHolder: GroupieViewHolder<ItemEditPlanBinding>,
        viewBinding: ItemEditPlanBinding
    ): ImageButton? {
        val trackableView = viewBinding.editPlanListItem.itemDailyPlanTrackableView
        val trackable = uiModel.trackableItem
        // The let evaluates to the apply block's receiver, so dragButton is the drag handle when a
        // trackable exists. Otherwise it is null, and no listeners or texts are set.
        val dragButton: ImageButton? = trackable?.let {
            viewBinding.root.setOnClickListener {
                uiModel.onItemClickListener?.invoke(trackable)
            }

            uiModel.imageUrl.run {
                // A null or blank URL falls back to defaultImage; if that is also null, the image
                // view is left as it was.
                if (isNullOrBlank()) {
                    uiModel.defaultImage?.let { trackableView.trackableImage.setImageResource(it) }
                } else {
                    Picasso.get().load(this).into(trackableView.trackableImage)
                }
            }

            trackableView.trackableDisplayName.text = trackable.displayText
            trackableView.trackableServingsText.text = uiModel.servingsText
            MealPlaningADA.setSmartPoints(trackableView.trackablePointsCoin, uiModel.pointsCoinValue)
            trackableView.trackablePointsCoin.vegetableServings = trackable.vegetableServings

            viewBinding.editPlanListItem.planItemDelete.contentDescription =
                MealPlaningADA.deleteContentDescription(
                    viewBinding.editPlanListItem.planItemDelete.context.applicationContext,
                    trackable.displayText
                )

            viewBinding.editPlanListItem.planItemDelete.setOnClickListener {
                uiModel.onItemDeleteClickListener?.invoke(uiModel.weekDay, trackable)
            }

            viewBinding.editPlanListItem.planItemDrag.apply {
                // The description is formatted with the item text and the weekday's enum constant
                // name, not its localized full name.
                contentDescription =
                    String.format(`$InternalALPlugin`.getStringNoDefaultValue(this.context, R.string.meal_planning_drag_and_drop_content_description),
                        trackable.displayText,
                        uiModel.weekDay.name
                    )
                // With accessibility on, a click asks the listener to move the item. Otherwise, a
                // touch down on the handle starts a drag of this holder.
                if (this.context.applicationContext.isAccessibilityEnabled()) {
                    setOnClickListener { uiModel.itemDragAndDropListener?.onMoveAccessibility(uiModel.weekDay, trackable) }
                } else {
                    setOnTouchListener { _, event ->
                        if (event.action == MotionEvent.ACTION_DOWN) {
                            uiModel.itemDragAndDropListener?.onStartDrag(viewHolder)
                        }
                        // Returning false leaves the event unconsumed, so further touch handling
                        // still receives it.
                        return@setOnTouchListener false
                    }
                }
            }
        }

        return dragButton
    }

    private fun bindFooter(viewBinding: ItemEditPlanBinding) {
        viewBinding.root.setOnClickListener {
            // The footer-only row always adds to SUNDAY, whatever weekDay the ui model holds.
            uiModel.onAddToPlanClickListener?.invoke(WeekDay.SUNDAY)
        }
    }

    private fun bindHeaderFooter(viewBinding: ItemEditPlanBinding) {
        val headerView = viewBinding.editPlanListHeader.itemDailyPlanHeaderView

        // The listener goes on footerGroup rather than root, so taps on the header part of a
        // combined row do not trigger an add.
        viewBinding.footerGroup.setOnClickListener {
            // Adding from this footer targets the day before the row's own weekDay, as given by
            // previousWeekDay().
            uiModel.onAddToPlanClickListener?.invoke(uiModel.weekDay.previousWeekDay())
        }

        headerView.headerWeekdayBulkTrack.visibility = View.GONE
        headerView.headerWeekdayName.text = uiModel.weekDay.getFullName(viewBinding.root.context)
        headerView.headerWeekdayItemSmartpointCounter.text = uiModel.counterText

    }
}
