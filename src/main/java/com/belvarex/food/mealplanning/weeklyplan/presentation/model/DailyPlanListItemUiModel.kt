/*
 * Defines the rows of a daily plan list as a sealed set of Groupie items: a header, a divider and
 * a trackable-item row. Each row names its layout, creates its view binding from the inflated view
 * and fills it in `bind`. Rows keep no view references; every value and callback lives in the
 * constructor, so whatever view a row is bound to gets the same text, images and listeners.
 */
package com.belvarex.food.mealplanning.weeklyplan.presentation.model

import android.view.View
import com.squareup.picasso.Picasso
import com.belvarex.food.R
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.databinding.ItemDailyPlanHeaderBinding
import com.belvarex.food.databinding.ItemDailyPlanMyPlansDividerBinding
import com.belvarex.food.databinding.ItemDailyPlanTrackableBinding
import com.belvarex.food.mealplanning.util.MealPlaningADA
import com.xwray.groupie.Group
import com.xwray.groupie.viewbinding.BindableItem

sealed interface DailyPlanListItemUiModel : Group {

    data class DailyPlanHeaderItem(
        private val titleText: String,
        private val enableBulkTrackButton: Boolean,
        private val counterText: String,
        private val onBulkTrackClicked: () -> Unit
    ) : BindableItem<ItemDailyPlanHeaderBinding>(), DailyPlanListItemUiModel {

        override fun getLayout(): Int = R.layout.item_daily_plan_header

        override fun initializeViewBinding(view: View): ItemDailyPlanHeaderBinding {
            return ItemDailyPlanHeaderBinding.bind(view)
        }

        /**
         * The enabled flag and the click listener are both set on every bind, so a recycled view
         * never keeps the state or callback of the row it showed before.
         */
        override fun bind(viewBinding: ItemDailyPlanHeaderBinding, position: Int) {
            viewBinding.headerWeekdayItemSmartpointCounter.text = counterText
            viewBinding.headerWeekdayName.text = titleText
            viewBinding.headerWeekdayBulkTrack.apply {
                isEnabled = enableBulkTrackButton
                setOnClickListener { onBulkTrackClicked.invoke() }
            }
        }
    }

    /**
     * A single shared object is enough because the divider carries no data, so `bind` has nothing
     * to set.
     */
    object DailyPlanDividerItem : BindableItem<ItemDailyPlanMyPlansDividerBinding>(),
        DailyPlanListItemUiModel {
        override fun getLayout(): Int = R.layout.item_daily_plan_my_plans_divider

        override fun initializeViewBinding(view: View): ItemDailyPlanMyPlansDividerBinding {
            return ItemDailyPlanMyPlansDividerBinding.bind(view)
        }

        override fun bind(viewBinding: ItemDailyPlanMyPlansDividerBinding, position: Int) {
        }
    }

    data class DailyPlanTrackableItem(
        private val trackableItem: TrackableItem,
        private val imageUrl: String?,
        private val defaultImage: Int,
        private val pointsCoinValue: String?,
        private val servingsText: String,
        private val onItemClickListener: (TrackableItem) -> Unit
    ) : BindableItem<ItemDailyPlanTrackableBinding>(), DailyPlanListItemUiModel {

        override fun getLayout(): Int = R.layout.item_daily_plan_trackable

        override fun initializeViewBinding(view: View): ItemDailyPlanTrackableBinding {
            return ItemDailyPlanTrackableBinding.bind(view)
        }

        /**
         * The row-level click always passes the whole trackable item to the callback, not the row
         * position.
         */
        override fun bind(viewBinding: ItemDailyPlanTrackableBinding, position: Int) {
            viewBinding.root.setOnClickListener {
                onItemClickListener(trackableItem)
            }

            // A null or blank URL shows the local drawable; otherwise Picasso loads the URL into
            // the image view.
            if (!imageUrl.isNullOrBlank()) {
                Picasso.get()
                    .load(imageUrl)
                    .into(viewBinding.trackableImage)
            } else {
                viewBinding.trackableImage.setImageResource(defaultImage)
            }

            viewBinding.trackableDisplayName.text = trackableItem.displayText

            viewBinding.trackableServingsText.text = servingsText
            // The points value can be null and is handed to MealPlaningADA as it is.
            MealPlaningADA.setSmartPoints(viewBinding.trackablePointsCoin, pointsCoinValue)

            viewBinding.trackablePointsCoin.vegetableServings = trackableItem.vegetableServings
        }
    }
}
