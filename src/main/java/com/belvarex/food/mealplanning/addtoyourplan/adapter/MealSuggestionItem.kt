/*
 * Draws one meal suggestion row: its title, description, points and vegetable servings, an add
 * icon that reports the suggestion with a rank, and a strip of recommendation images that is
 * hidden when there are none. The images are gathered from the suggestion's recommendations on
 * every bind, and the click listener is set again each time.
 */
package com.belvarex.food.mealplanning.addtoyourplan.adapter

import android.view.View
import com.belvarex.food.R
import com.belvarex.food.browse.model.DiscoverRecipesImage
import com.belvarex.food.databinding.ItemMealSuggestionBinding
import com.belvarex.food.mealplanning.addtoyourplan.model.MealSuggestion
import com.belvarex.food.mealplanning.addtoyourplan.presentation.ImagesMealSuggestionHandler
import com.belvarex.food.mealplanning.util.MealPlaningADA
import com.belvarex.food.toCarouselPosition
import com.xwray.groupie.viewbinding.BindableItem

class MealSuggestionItem(
        private val mealSuggestion: MealSuggestion,
        private val onAddToPlan: (MealSuggestion , rank: Int) -> Unit
): BindableItem<ItemMealSuggestionBinding>() {

    override fun getLayout(): Int = R.layout.item_meal_suggestion

    override fun bind(viewBinding: ItemMealSuggestionBinding, position: Int) {
        // Collects each recommendation's image and skips the null ones; for example, four
        // recommendations where one has no images give a list of three.
        val listImages = mutableListOf<DiscoverRecipesImage>()
        mealSuggestion.mealRecommendations.forEach { mealRecommendation ->
            mealRecommendation.mealRecommendation.images?.let {
                listImages.add(it)
            }
        }

        viewBinding.textName.text = mealSuggestion.title
        viewBinding.textDescription.text = mealSuggestion.description
        viewBinding.include.smartPoint.updatePoints(mealSuggestion.points)
        viewBinding.include.smartPoint.vegetableServings = mealSuggestion.vegetableServings
        viewBinding.include.imgAdd.apply {
            contentDescription = MealPlaningADA.addToPlanMealContentDescription(context.applicationContext, mealSuggestion.title)
            // The rank is the bind position passed through toCarouselPosition, captured when the
            // row is bound, so it reflects where the row sat at its last bind.
            setOnClickListener { onAddToPlan(mealSuggestion, position.toCarouselPosition()) }
        }

        // GONE rather than INVISIBLE, so a suggestion with no images takes no space for the image
        // strip.
        viewBinding.layoutImgMealSuggestions.visibility = if (listImages.isNotEmpty()) View.VISIBLE else View.GONE
        ImagesMealSuggestionHandler.loadImages(listImages, listOf(viewBinding.imgMeal1, viewBinding.imgMeal2, viewBinding.imgMeal3))
    }

    override fun initializeViewBinding(view: View) = ItemMealSuggestionBinding.bind(view)
}
