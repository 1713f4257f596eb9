/*
 * Binds one premade meal plan card: its name, a line with the number of days, its image, and two
 * actions that report the meal's id with a rank made from the bind position. A tap on the card and
 * a tap on the add icon go to separate handlers. When shown in a carousel, the card gets a fixed
 * width.
 */
package com.belvarex.food.mealplanning.addtoyourplan.adapter

import android.view.View
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.R
import com.belvarex.food.databinding.ItemPremadeMealBinding
import com.belvarex.food.mealplanning.addtoyourplan.loadPremadeMealImage
import com.belvarex.food.mealplanning.addtoyourplan.model.PremadeMeal
import com.belvarex.food.mealplanning.util.MealPlaningADA
import com.belvarex.food.toCarouselPosition
import com.belvarex.foundation.ui.util.convertDPToPixels
import com.belvarex.foundation.ui.widget.setLayoutWidth
import com.squareup.picasso.Picasso
import com.xwray.groupie.viewbinding.BindableItem

class PremadeMealItem(
        private val premadeMeal: PremadeMeal,
        private val isCarousel: Boolean,
        private val onAddPremadeMeal: (premadeMealId: String, rank: Int) -> Unit,
        private val onClickPremadeMeal: (premadeMealId: String, rank: Int) -> Unit
) : BindableItem<ItemPremadeMealBinding>() {

    override fun getLayout() = R.layout.item_premade_meal

    override fun initializeViewBinding(view: View) = ItemPremadeMealBinding.bind(view)

    private fun setUpWidth(itemView: View) {
        if (isCarousel) {
            // 310 dp is converted to pixels and truncated by toInt(); outside a carousel the width
            // is not touched.
            itemView.setLayoutWidth(itemView.context.convertDPToPixels(310).toInt())
        }
    }

    override fun bind(viewBinding: ItemPremadeMealBinding, position: Int) {
        setUpWidth(viewBinding.root)

        // The listener captures position at bind time, so the reported rank is the one from the
        // last bind.
        viewBinding.root.setOnClickListener { onClickPremadeMeal(premadeMeal.id, position.toCarouselPosition()) }

        // With no image URL the image is cleared and a load still running for the previous meal is
        // cancelled, so a recycled view does not keep or later get the previous meal's image.
        val imageUrl = premadeMeal.imageUrl
        if (imageUrl != null) {
            viewBinding.imgMeal.loadPremadeMealImage(imageUrl)
        } else {
            Picasso.get().cancelRequest(viewBinding.imgMeal)
            viewBinding.imgMeal.setImageDrawable(null)
        }

        viewBinding.textNamePlan.text = premadeMeal.name
        // The days string resource is used as a format pattern with numberOfDays as its only
        // argument, so the resource needs a placeholder that fits numberOfDays, or String.format
        // throws.
        viewBinding.textDayPlan.text = String.format(
                `$InternalALPlugin`.getStringNoDefaultValue(viewBinding.root.context, R.string.meal_planning_premade_meal_days), premadeMeal.numberOfDays)
        viewBinding.imgPlanFood.apply {
            contentDescription = MealPlaningADA.addToPlanMealContentDescription(context, premadeMeal.name)
            // The add handler gets the same id and rank as the card click; only the callback that
            // receives them differs.
            setOnClickListener { onAddPremadeMeal(premadeMeal.id, position.toCarouselPosition()) }
        }
    }
}
