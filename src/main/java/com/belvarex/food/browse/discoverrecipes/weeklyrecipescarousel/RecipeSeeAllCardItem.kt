/*
 * Carousel text card whose label is the see-all string with the recipe title filled in. The label
 * is resolved once at construction, so it does not change with later locale changes. Taps go
 * straight to the supplied handler.
 */
package com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel

import android.content.Context
import android.content.res.Resources
import android.view.View
import com.belvarex.cards.CarouselTextItemV2ItemModel
import com.belvarex.food.R

data class RecipeSeeAllCardItem(
    private val resources: Resources,
    private val recipeTitle: String,
    private val onClick: (View) -> Unit,
) : CarouselTextItemV2ItemModel(
    resources.getString(R.string.recipe_carousel_see_all_title, recipeTitle)
) {
    override fun onCardTapped(view: View) {
        onClick(view)
    }

    /**
     * Shown in every context.
     */
    override fun shouldShow(context: Context): Boolean = true
}
