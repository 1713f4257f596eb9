/*
 * Bundles an object id, search ranking info, an optional result id and a source type;
 * FoodItemUiModel carries it as searchFoodAnalytics.
 */
package com.belvarex.e2etrackingflow.details.common.models

import com.belvarex.analytics.AnalyticsSession
import com.belvarex.food.common.FoodSourceType

data class SearchFoodAnalyticsInfo(
    val objectId: String,
    val rankingInfo: AnalyticsSession.Type.Search.Event.Action.RankingInfo,
    val resultId: String?,
    val sourceType: FoodSourceType?
)
