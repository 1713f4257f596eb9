/*
 * Sets up the list item for saved favourites, with a title that SavedResources supplies. A tap
 * opens the saved screen through callSavedActivity and then logs the action to analytics.
 */
package com.belvarex.food.browse.discoverrecipes.myfoodcard

import android.content.Context
import android.view.View
import com.belvarex.analytics.Analytics
import com.belvarex.cards.CardModel
import com.belvarex.food.R
import com.belvarex.food.analytics.utils.FoodAnalyticsUtil
import com.belvarex.saved.presentation.utils.SavedResources

internal class FavoritesCardModel(context: Context, private val analytics: Analytics) : CardModel.CardType.List.ItemModel(
    title = context.getString(SavedResources.getLabelRes()),
    imageRes = R.drawable.ic_saved_padded
) {

    override fun onCardTapped(view: View) {
        // The saved screen is started first, so a throw from callSavedActivity skips the analytics
        // call.
        view.context.callSavedActivity()
        FoodAnalyticsUtil.trackAction(analytics,"food_browse_saved")
    }

    override fun shouldShow(context: Context) = true
}
