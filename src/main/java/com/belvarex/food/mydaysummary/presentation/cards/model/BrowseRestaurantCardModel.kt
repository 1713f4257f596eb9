/*
 * Defines a list-item card with the browse-restaurants label and icon. Tapping it opens browsing
 * in the restaurants category, and it is shown only while the DISPLAY_RESTAURANTS feature is
 * enabled in the given FeatureManager.
 */
package com.belvarex.food.mydaysummary.presentation.cards.model

import android.content.Context
import android.view.View
import com.belvarex.food.R
import com.belvarex.food.app.FoodFeature
import com.belvarex.food.browse.BrowseApi
import com.belvarex.food.browse.BrowseCategory
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.cards.CardModel

class BrowseRestaurantCardModel(context: Context, private val featureManager: FeatureManager)
    : CardModel.CardType.List.ItemModel(
        context.getString(R.string.footer_browse_restaurants),
        R.drawable.ic_browse_restaurants) {

    override fun onCardTapped(view: View) {
        BrowseApi.startWith(view.context, BrowseCategory.RESTAURANTS)
    }

    /**
     * Asks the FeatureManager on every call rather than caching the result.
     */
    override fun shouldShow(context: Context): Boolean =
            featureManager.isFeatureEnabled(FoodFeature.DISPLAY_RESTAURANTS)
}
