/*
 * Reports a food search performed event only when analytics state is present. The event combines
 * the search analytics, the food and recipe result analytics and the current search session. The
 * selected tab is derived from the shared tab index.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.belvarex.analytics.AnalyticsSession
import com.belvarex.e2etrackingflow.presentation.AnalyticsState
import com.belvarex.e2etrackingflow.presentation.SearchAnalyticsResult
import com.belvarex.e2etrackingflow.presentation.ui.search.analytics.trackFoodSearchPerformed
import com.belvarex.foundation.model.search.SearchAnalytic
import com.belvarex.functional.isNotNull
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine scope extension for tracking search analytics.
 *
 * @receiver CoroutineScope for the tracking operation
 */
internal suspend fun CoroutineScope.trackSearchAnalyticsIfAvailable(
    analytics: AnalyticsState?,
    searchAnalytics: List<SearchAnalytic>,
    foodAnalytics: SearchAnalyticsResult,
    recipeAnalytics: SearchAnalyticsResult,
    analyticsSession: MutableState<AnalyticsSession<AnalyticsSession.Type.Search.Event>>,
    tabIndex: MutableIntState,
) {
    // With null analytics nothing is reported, and the session and tab index are not read.
    if (analytics.isNotNull()) {
        // isFoodsTabSelected is true only for tab index 0; index 1 or any other value passes
        // false.
        trackFoodSearchPerformed(
            searchAnalytics = searchAnalytics,
            foodsAndMealsSearchAnalytics = foodAnalytics,
            recipesSearchAnalytics = recipeAnalytics,
            session = analyticsSession.value,
            isFoodsTabSelected = tabIndex.intValue == 0,
        )
    }
}
