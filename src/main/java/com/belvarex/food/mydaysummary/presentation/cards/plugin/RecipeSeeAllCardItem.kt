/*
 * Builds a carousel text item whose label is a string resource formatted with the recipe title,
 * with two fixed colors, and passes taps to the caller's click lambda.
 */
package com.belvarex.food.mydaysummary.presentation.cards.plugin

import android.content.Context
import android.content.res.Resources
import android.view.View
import com.belvarex.food.R
import com.belvarex.foundation.cards.CardModel

data class RecipeSeeAllCardItem (
    private val resources: Resources,
    private val recipeTitle: String,
    private val onClick : (View) -> Unit
) : CardModel.CardType.CarouselTextItem.ItemModel(
    resources.getString(R.string.recipe_carousel_see_all_title, recipeTitle),
    R.color.ww320,
    R.color.ww110
) {

    override fun onCardTapped(view: View) {
        onClick(view)
    }

    /**
     * Returns true for every context, so this item never hides itself.
     */
    override fun shouldShow(context: Context): Boolean {
        return true
    }
}
