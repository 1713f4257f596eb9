/*
 * Turns a click or conversion on a food search result into an analytics event and sends it on the
 * search session. trackFoodSearchAction picks the tab's SearchAnalytic, wraps the overall position
 * in PositionData, and builds either a Click or a Conversion event from the same fields. The
 * helpers at the end split that position into a page and a slot. Nothing is tracked when the
 * analytics list is empty or the session is null.
 */
@file:JvmName("SearchActionKt")

package com.belvarex.e2etrackingflow.presentation.ui.search.analytics

import com.belvarex.analytics.AnalyticsSession
import com.belvarex.analytics.AnalyticsSession.Type
import com.belvarex.e2etrackingflow.details.common.models.SearchFoodAnalyticsInfo
import com.belvarex.food.tracking.search.data.mapper.FoodSearchTypeAnalyticsMapper
import com.belvarex.foundation.model.search.SearchAnalytic

fun trackFoodSearchAction(
    overallPosition: Int,
    searchAction: SearchAction,
    searchAnalytics: List<SearchAnalytic>,
    searchFoodAnalytics: SearchFoodAnalyticsInfo?,
    searchSession: AnalyticsSession<Type.Search.Event>?,
    selectedTab: SelectedTab,
) {
    if (searchAnalytics.isNullOrEmpty()) return
    // Index 0 serves the food tab and index 1 the recipe tab, so the recipe tab needs at least two
    // entries.
    val analytic = when (selectedTab) {
        SelectedTab.FOOD_TAB -> searchAnalytics[0]
        SelectedTab.RECIPE_TAB -> searchAnalytics[1]
    }
    searchSession?.track(
        event = when (searchAction) {
            SearchAction.CLICK -> {
                onSearchActionClick(
                    analytics = analytic,
                    position = PositionData(overallPosition = overallPosition),
                    searchFoodAnalytics = searchFoodAnalytics
                )
            }
            SearchAction.CONVERSION -> onSearchActionConversion(
                analytics = analytic,
                searchFoodAnalytics = searchFoodAnalytics,
                position = PositionData(overallPosition = overallPosition),
            )
        }
    )
}

/**
 * A missing index name, query id or object id becomes an empty string, while ranking info and
 * result id pass through as null.
 */
private fun onSearchActionClick(
    analytics: SearchAnalytic,
    position: PositionData,
    searchFoodAnalytics: SearchFoodAnalyticsInfo?,
) = Type.Search.Event.Action.Click(
    indexName = analytics.indexName.orEmpty(),
    queryId = analytics.queryId.orEmpty(),
    objectId = searchFoodAnalytics?.objectId.orEmpty(),
    overallPosition = position.overallPosition,
    positionOnPage = position.positionOnPage,
    pageNumber = position.pageNumber,
    rankingInfo = searchFoodAnalytics?.rankingInfo,
    resultId = searchFoodAnalytics?.resultId,
    sourceType = FoodSearchTypeAnalyticsMapper(searchFoodAnalytics?.sourceType)
)

/**
 * Fills the same fields as the click builder but produces a Conversion event.
 */
private fun onSearchActionConversion(
    analytics: SearchAnalytic,
    searchFoodAnalytics: SearchFoodAnalyticsInfo?,
    position: PositionData
) = Type.Search.Event.Action.Conversion(
    indexName = analytics.indexName.orEmpty(),
    queryId = analytics.queryId.orEmpty(),
    objectId = searchFoodAnalytics?.objectId.orEmpty(),
    overallPosition = position.overallPosition,
    positionOnPage = position.positionOnPage,
    pageNumber = position.pageNumber,
    rankingInfo = searchFoodAnalytics?.rankingInfo,
    resultId = searchFoodAnalytics?.resultId,
    sourceType = FoodSearchTypeAnalyticsMapper(searchFoodAnalytics?.sourceType)
)

// Results come in pages of 12; a multiple of 12 is the last slot of the previous page.
fun getPositionOnPage(overallPosition: Int): Int {
    // For 25, the remainder is 1, so the slot is 1. For 24, the remainder is 0, so the slot is 12.
    return when (overallPosition % 12) {
        0 -> 12
        else -> overallPosition % 12
    }
}

fun getPageNumber(overallPosition: Int): Int {
    return when (overallPosition % 12) {
        // Pages count from 0: 24 gives 24/12 - 1 = 1, 25 gives 2, and 12 gives 0.
        0 -> (overallPosition / 12 - 1)
        else -> (overallPosition / 12)
    }
}
