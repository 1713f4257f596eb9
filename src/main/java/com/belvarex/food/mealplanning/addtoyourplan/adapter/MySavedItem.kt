/*
 * Binds one saved entry, either a user's saved meal or a premade meal, into the same card layout,
 * choosing the texts, points, image and handlers by the model's subtype. Both kinds report their
 * TrackableItem together with a rank made from the bind position. In a carousel the card's width
 * is fixed before any content is bound.
 */
package com.belvarex.food.mealplanning.addtoyourplan.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.R
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.databinding.ItemMySavedBinding
import com.belvarex.food.mealplanning.addtoyourplan.loadMealPlanningImage
import com.belvarex.food.mealplanning.addtoyourplan.model.MealSavedModel
import com.belvarex.food.mealplanning.util.MealPlaningADA
import com.belvarex.food.toCarouselPosition
import com.belvarex.foundation.ui.util.convertDPToPixels
import com.belvarex.foundation.ui.widget.setLayoutWidth
import com.xwray.groupie.viewbinding.BindableItem

/**
 * The premade handlers default to the saved ones, so onClickPremade is onClickSaved and
 * onAddPremade is onAddSaved unless they are passed separately; callers that treat both kinds
 * alike need to supply only two lambdas.
 */
class MySavedItem(
        private val item: MealSavedModel,
        private val onClickSaved: (trackableItem: TrackableItem, rank: Int) -> Unit,
        private val onAddSaved: (trackableItem: TrackableItem, rank: Int) -> Unit,
        private val onClickPremade: (trackableItem: TrackableItem, rank: Int) -> Unit = onClickSaved,
        private val onAddPremade: (trackableItem: TrackableItem, rank: Int) -> Unit = onAddSaved,
        private val isCarouselItem: Boolean = true
) : BindableItem<ItemMySavedBinding>() {

    override fun getLayout() = R.layout.item_my_saved

    override fun initializeViewBinding(view: View) = ItemMySavedBinding.bind(view)

    override fun bind(viewBinding: ItemMySavedBinding, position: Int) {
        // Width is set first so the card has its carousel size before the texts and image are laid
        // out; when isCarouselItem is false the width is left untouched.
        setupWidthSize(viewBinding)
        // Both branches fill the same views from their subtype: the saved branch shows a category
        // string looked up through `$InternalALPlugin`, while the premade branch shows its prep
        // text in that place.
        when (item) {
            is MealSavedModel.MySavedModel -> item.let { mySavedModel ->

                viewBinding.root.setOnClickListener { onClickSaved(mySavedModel.trackableItem, position.toCarouselPosition()) }
                viewBinding.textName.text = mySavedModel.name
                viewBinding.textCategory.text = `$InternalALPlugin`.getStringNoDefaultValue(viewBinding.root.context, mySavedModel.category)
                viewBinding.addPlanView.smartPoint.updatePoints(mySavedModel.smartPoints)
                viewBinding.addPlanView.smartPoint.vegetableServings = mySavedModel.trackableItem.vegetableServings
                viewBinding.addPlanView.imgAdd.apply {
                    // item.name is read from the outer item here, which is the same object as
                    // mySavedModel after the smart cast.
                    contentDescription = MealPlaningADA.addToPlanMealContentDescription(context, item.name)
                    setOnClickListener { onAddSaved(mySavedModel.trackableItem, position.toCarouselPosition()) }
                }

                viewBinding.imgMeal.loadMealPlanningImage(mySavedModel.images, mySavedModel.trackableItem)
            }

            is MealSavedModel.PreamdeMealModel -> item.let { preamdeMealModel ->
                viewBinding.root.setBackgroundColor(ContextCompat.getColor(viewBinding.root.context, R.color.card_default_background))
                // Card clicks on premade entries go to onClickPremade, which stays onClickSaved
                // unless the caller passed a separate handler.
                viewBinding.root.setOnClickListener { onClickPremade(preamdeMealModel.trackableItem, position.toCarouselPosition()) }
                viewBinding.textName.text = preamdeMealModel.name
                viewBinding.textCategory.text = preamdeMealModel.prep
                viewBinding.addPlanView.smartPoint.updatePoints(preamdeMealModel.smartPoints)
                viewBinding.addPlanView.smartPoint.vegetableServings = preamdeMealModel.trackableItem.vegetableServings
                viewBinding.addPlanView.imgAdd.apply {
                    contentDescription = MealPlaningADA.addToPlanMealContentDescription(context, item.name)
                    setOnClickListener { onAddPremade(preamdeMealModel.trackableItem, position.toCarouselPosition()) }
                }

                viewBinding.imgMeal.loadMealPlanningImage(preamdeMealModel.images, preamdeMealModel.trackableItem)
            }
        }
    }

    private fun setupWidthSize(viewBinding: ItemMySavedBinding) {
        if (isCarouselItem) {
            // 180 dp is converted to pixels through the application context, and the fraction is
            // dropped by toInt().
            viewBinding.savedItemLayout.setLayoutWidth(viewBinding.root.context.applicationContext.convertDPToPixels(180).toInt())
        }
    }
}
