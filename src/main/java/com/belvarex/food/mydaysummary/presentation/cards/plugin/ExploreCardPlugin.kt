/*
 * Builds the Explore list card for My Day. Its ViewModel holds three child card models for
 * recipes, restaurants and zero points, and puts them in cardItemsField when it is constructed. By
 * default the child models are new instances made from the same context, feature manager and
 * analytics, but the constructor can take others instead. The card itself ignores taps, and its
 * title is read from resources once, at construction.
 */
package com.belvarex.food.mydaysummary.presentation.cards.plugin

import android.content.Context
import android.view.View
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.mydaysummary.presentation.cards.model.BrowseRestaurantCardModel
import com.belvarex.food.mydaysummary.presentation.cards.model.DiscoverRecipesCardModel
import com.belvarex.food.mydaysummary.presentation.cards.model.ZeroPointsCardModel
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.cards.CardModel
import com.belvarex.foundation.cards.CardPlugin

class ExploreCardPlugin(
    private val analytics: AbstractAnalytics,
    private val featureManager : FeatureManager
): CardPlugin<ExploreCardPlugin.ViewModel>() {

    override fun createCardModel(context: Context): ViewModel {
        return ViewModel(context, featureManager, analytics)
    }

    class ViewModel(
        context: Context,
        featureManager : FeatureManager,
        analytics: AbstractAnalytics,
        discoverRecipesCardModel : DiscoverRecipesCardModel = DiscoverRecipesCardModel(context, featureManager),
        restaurantsCardModel: BrowseRestaurantCardModel = BrowseRestaurantCardModel(context, featureManager),
        zeroPointsCardModel: ZeroPointsCardModel = ZeroPointsCardModel(context, featureManager, analytics)
    ) : CardModel(
        type = CardType.List,
        title = context.resources.getString(R.string.explore_card_title)
    )
    {

        init {
            // Order matters here: shouldShow reads only the first item, so the recipes model in
            // this slot decides whether the whole card is visible.
            cardItemsField.set(listOf(discoverRecipesCardModel, restaurantsCardModel, zeroPointsCardModel))
        }

        override fun onCardTapped(view: View) {
            // this card can't be tapped
        }

        override fun shouldShow(context: Context): Boolean {
            // For example, if the recipes model returns false, the card is hidden even when the
            // restaurant or zero points model would show. A null or empty list also gives false.
            return this.cardItemsField.get()?.firstOrNull()?.shouldShow(context) == true
        }
    }

    companion object {
        operator fun invoke(context: Context): ExploreCardPlugin {
            return FoodSingleton.getComponent(context).getExploreCardPlugin()
        }
    }

}
