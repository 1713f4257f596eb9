/*
 * Defines a list-item card with the browse-recipes label and recipe icon. A tap records an
 * analytics action and then opens the discover-recipes screen, and the card is shown only while
 * DISCOVER_RECIPES is enabled.
 */
package com.belvarex.food.mydaysummary.presentation.cards.model

import android.content.Context
import android.view.View
import com.belvarex.food.R
import com.belvarex.food.app.FoodFeature
import com.belvarex.food.browse.discoverrecipes.DiscoverRecipesActivity
import com.belvarex.foundation.analytics.AnalyticsInfo
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.cards.CardModel

class DiscoverRecipesCardModel(context: Context, private val featureManager: FeatureManager)
    : CardModel.CardType.List.ItemModel(
        context.getString(R.string.browse_recipes),
        R.drawable.ic_recipes) {

    override fun onCardTapped(view: View) {
        // Analytics are reached through the app component of the tapped view's context, not passed
        // into the constructor.
        view.context.appComponent.abstractAnalytics().trackAction(AnalyticsInfo("browse_recipe", "food"))
        DiscoverRecipesActivity.startWith(view.context)
    }

    override fun shouldShow(context: Context): Boolean =
            featureManager.isFeatureEnabled(FoodFeature.DISCOVER_RECIPES)
}
