/*
 * Builds the "my food" list card with three fixed items: favourites, recipes and create recipe.
 * The items go into cardItemsField once, at construction. Whether the card shows depends on its
 * items, and tapping the card itself does nothing.
 */
package com.belvarex.food.browse.discoverrecipes.myfoodcard

import android.content.Context
import android.view.View
import com.belvarex.analytics.Analytics
import com.belvarex.cards.CardModel
import com.belvarex.food.R

/**
 * The item models are default arguments, so callers or tests can pass their own in place of the
 * built ones.
 */
internal class MyFoodsViewModel(context: Context, analytics: Analytics,favoritesCardModel: FavoritesCardModel = FavoritesCardModel(context, analytics),
                      recipesCardModel: RecipesCardModel = RecipesCardModel(context, analytics),
                      createRecipesCardModel: CreateRecipesCardModel = CreateRecipesCardModel(context, analytics)): CardModel(title = context.resources.getString(R.string.discover_recipes_food_card_title), cardType = CardType.List) {

    init {
        val data = listOf(favoritesCardModel, recipesCardModel, createRecipesCardModel)
        // This list order is the order the items take in the card.
        cardItemsField.set(data)
    }

    override fun onCardTapped(view: View) {

    }

    override fun shouldShow(context: Context): Boolean {
        // The return inside forEach ends the method at the first item, so the result is the first
        // item's shouldShow. With the defaults, FavoritesCardModel gives true; a null or empty
        // list gives false.
        cardItemsField.get()?.forEach {
            return it.shouldShow(context)
        }

        return false
    }
}
