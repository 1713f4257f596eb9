/*
 * Defines a list-item card for zero-point foods. Tapping it logs an action through the injected
 * AbstractAnalytics and then opens browse results for a zero-point food search. The card is shown
 * only while ZERO_POINT_MYDAY_ENABLED is enabled.
 */
package com.belvarex.food.mydaysummary.presentation.cards.model

import android.app.Activity
import android.content.Context
import android.view.View
import com.belvarex.food.R
import com.belvarex.food.app.FoodFeature
import com.belvarex.food.browse.model.SearchType
import com.belvarex.food.browse.ui.activities.BrowseResultsActivity
import com.belvarex.food.common.model.IngredientType
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.analytics.AnalyticsInfo
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.cards.CardModel

class ZeroPointsCardModel(context: Context, private val featureManager: FeatureManager,
                          private val analytics: AbstractAnalytics)
    : CardModel.CardType.List.ItemModel(
        context.getString(R.string.zero_smart_point_foods),
        R.drawable.ic_zeropointcoin) {

    override fun onCardTapped(view: View) {
        analytics.trackAction(AnalyticsInfo("zero_points_food_list", "food", "zero_point_foods"))
        // The tapped view's context must be an Activity, because it is cast for
        // IngredientType.get. The search passes an empty query string, ZERO_POINT_FOOD as the
        // search type and the string form of FOOD.
        BrowseResultsActivity.start(view.context,
                BrowseResultsActivity.InstanceParametersBundle("", SearchType.ZERO_POINT_FOOD, SearchType.FOOD.toString(), IngredientType.get(view.context as Activity), null, true, true))
    }

    override fun shouldShow(context: Context): Boolean =
            featureManager.isFeatureEnabled(FoodFeature.ZERO_POINT_MYDAY_ENABLED)
}
