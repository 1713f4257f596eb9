/*
 * Groupie row for one day of a premade plan. It shows the day's title and points text above a
 * horizontal carousel of MySavedItem meals. MySavedItem reports taps and adds with a TrackableItem
 * and a carousel position. This row adds the day's internalName before forwarding both to its own
 * three-argument callbacks, so listeners can tell which day the meal belongs to.
 */
package com.belvarex.food.mealplanning.addtoyourplan.premademeal.pages

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.food.R
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.databinding.ItemPremadeMealDayBinding
import com.belvarex.food.mealplanning.addtoyourplan.adapter.MySavedItem
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.model.PremadeMealDay
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.viewbinding.BindableItem

class PremadeMealDayItem(
    private val day: PremadeMealDay,
    private val onClick: (TrackableItem, String, Int) -> Unit,
    private val onAddToPlan: (TrackableItem, String, Int) -> Unit,
) : BindableItem<ItemPremadeMealDayBinding>() {

    override fun getLayout() = R.layout.item_premade_meal_day

    /**
     * Turns MySavedItem's two-argument callback into this row's three-argument one by inserting
     * day.internalName between the item and the position.
     */
    private fun onItemClick(item: TrackableItem, carouselPosition: Int) {
        onClick(item, day.internalName, carouselPosition)
    }

    /**
     * Same adaptation for the add action, so an added meal can be traced to its day through
     * internalName.
     */
    private fun onItemAdd(item: TrackableItem, carouselPosition: Int) {
        onAddToPlan(item, day.internalName, carouselPosition)
    }

    override fun bind(viewBinding: ItemPremadeMealDayBinding, position: Int) {
        viewBinding.textDay.text = day.title
        viewBinding.textSmartPoints.text = day.smartpoints

        viewBinding.listPremadeMeals.apply {
            // Each day gets its own horizontal carousel, so meals scroll sideways while days stack
            // in the outer list.
            layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
            // The adapter is rebuilt on each bind, so a recycled day view shows only this day's
            // meals.
            adapter = GroupAdapter<GroupieViewHolder>()
                .apply {
                    clear()
                    day.meals.map {
                        // Member references bind onItemClick and onItemAdd to this row instance,
                        // so each carousel item forwards the internalName of the day it sits in.
                        MySavedItem(it, this@PremadeMealDayItem::onItemClick, this@PremadeMealDayItem::onItemAdd)
                    }.forEach { add(it) }
                }
        }
    }

    override fun initializeViewBinding(view: View): ItemPremadeMealDayBinding {
        return ItemPremadeMealDayBinding.bind(view)
    }
}
