/*
 * Groupie row item showing one trackable entry: its name, servings text, a points coin with
 * vegetable servings, and an image loaded by Picasso. Four time-of-day selectors report the row
 * position and the chosen TimeOfDay through onTimeOfDayClickListener. The selector matching
 * timeOfDay is shown checked.
 */
package com.belvarex.food.mealplanning.weeklyplan.presentation.bulktracking.presentation.model

import android.view.View
import com.squareup.picasso.Picasso
import com.belvarex.food.R
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TimeOfDay.ANYTIME
import com.belvarex.food.common.model.TimeOfDay.EVENING
import com.belvarex.food.common.model.TimeOfDay.MIDDAY
import com.belvarex.food.common.model.TimeOfDay.MORNING
import com.belvarex.food.databinding.ItemBulkTrackingBinding
import com.xwray.groupie.viewbinding.BindableItem

data class BulkTrackingItemUiModel(
    val itemName: String?,
    val servingsText: String?,
    val points: String?,
    val imageUrl: String?,
    val timeOfDay: TimeOfDay?,
    val defaultThumbnail: Int,
    val onTimeOfDayClickListener: (Int, TimeOfDay) -> Unit,
    val vegetableServings: Float?
) : BindableItem<ItemBulkTrackingBinding>() {

    override fun getLayout(): Int = R.layout.item_bulk_tracking

    override fun initializeViewBinding(view: View): ItemBulkTrackingBinding =
        ItemBulkTrackingBinding.bind(view)

    /**
     * Listeners are set again on every bind, so each click reports the position this view is bound
     * to now, even after the view is recycled.
     */
    override fun bind(binding: ItemBulkTrackingBinding, position: Int) {
        binding.itemDailyPlan.apply {
            trackableDisplayName.text = itemName
            trackableServingsText.text = servingsText
            trackablePointsCoin.updatePoints(points)
            trackablePointsCoin.vegetableServings = vegetableServings
            // The default thumbnail serves as both placeholder and error image, so a null or
            // failing imageUrl still shows a picture.
            Picasso.get()
                .load(imageUrl)
                .placeholder(defaultThumbnail)
                .error(defaultThumbnail)
                .into(trackableImage)
        }

        // Selectors map to TimeOfDay values as follows: lunch to MIDDAY, dinner to EVENING, snack
        // to ANYTIME.
        binding.bulkTrackingMorningSelector.setOnClickListener { onTimeOfDayClickListener(position, MORNING) }
        binding.bulkTrackingLunchSelector.setOnClickListener { onTimeOfDayClickListener(position, MIDDAY) }
        binding.bulkTrackingDinnerSelector.setOnClickListener { onTimeOfDayClickListener(position, EVENING) }
        binding.bulkTrackingSnackSelector.setOnClickListener { onTimeOfDayClickListener(position, ANYTIME) }

        // A null timeOfDay falls to the else branch, so an item with no assigned time shows the
        // morning selector checked.
        when(timeOfDay) {
            MIDDAY -> binding.bulkTrackingLunchSelector.isChecked = true
            EVENING -> binding.bulkTrackingDinnerSelector.isChecked = true
            ANYTIME -> binding.bulkTrackingSnackSelector.isChecked = true
            else -> binding.bulkTrackingMorningSelector.isChecked = true
        }
    }
}
