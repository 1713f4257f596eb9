/*
 * Sets up the recipes list item with its title and icon. A tap opens the member items screen
 * filtered to recipes created by the user, then logs the action to analytics.
 */
package com.belvarex.food.browse.discoverrecipes.myfoodcard

import android.content.Context
import android.view.View
import com.belvarex.analytics.Analytics
import com.belvarex.cards.CardModel
import com.belvarex.food.R
import com.belvarex.food.analytics.utils.FoodAnalyticsUtil
import com.belvarex.food.myfood.presentation.MemberItemsActivity

internal class RecipesCardModel(context: Context, private val analytics: Analytics) : CardModel.CardType.List.ItemModel(
    title = context.getString(R.string.discover_recipes_food_card_recipes),
    imageRes = R.drawable.ic_recipes_red
) {

    override fun onCardTapped(view: View) {
        // Uses the view's context directly, so no Activity lookup is needed here.
        MemberItemsActivity.startWithCreatedByYou(view.context)
        FoodAnalyticsUtil.trackAction(analytics,"food:browse:recipebuilder")
    }

    /**
     * Always shown, whatever the context.
     */
    override fun shouldShow(context: Context) = true
}
