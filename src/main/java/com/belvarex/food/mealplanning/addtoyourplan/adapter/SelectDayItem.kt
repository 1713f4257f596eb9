/*
 * Renders one weekday as a Groupie row on the item_day layout, showing its narrow and full
 * localized names and passing that weekday to onSelectDay when the row is tapped.
 */
package com.belvarex.food.mealplanning.addtoyourplan.adapter

import android.view.View
import com.belvarex.food.R
import com.belvarex.food.databinding.ItemDayBinding
import com.belvarex.food.mealplanning.data.model.WeekDay
import com.xwray.groupie.viewbinding.BindableItem

class SelectDayItem(
    private val weekDay: WeekDay,
    private val onSelectDay: (WeekDay) -> Unit
) : BindableItem<ItemDayBinding>() {

    override fun getLayout() = R.layout.item_day

    override fun bind(viewBinding: ItemDayBinding, position: Int) {
        // The listener is set again on every bind, so a reused view drops the previous item's
        // listener.
        viewBinding.root.setOnClickListener {
            onSelectDay(weekDay)
        }
        viewBinding.textLetter.setText(weekDay.localizedNarrowName)
        viewBinding.textDay.setText(weekDay.localizedFullName)
    }

    override fun initializeViewBinding(view: View): ItemDayBinding {
        return ItemDayBinding.bind(view)
    }
}
