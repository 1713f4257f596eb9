/*
 * Reports a performed food search. It picks the active tab's SearchAnalytic, overwrites its paging
 * totals with that tab's result, and sends a Performed event on the session. Nothing is sent for
 * an empty list or a null session.
 */
@file:JvmName("SearchPerformedKt")

package com.belvarex.e2etrackingflow.presentation.ui.search.analytics

import com.belvarex.analytics.AnalyticsSession
import com.belvarex.analytics.AnalyticsSession.Type
import com.belvarex.e2etrackingflow.presentation.SearchAnalyticsResult
import com.belvarex.foundation.model.search.SearchAnalytic

fun trackFoodSearchPerformed(
    searchAnalytics: List<SearchAnalytic>,
    foodsAndMealsSearchAnalytics: SearchAnalyticsResult,
    recipesSearchAnalytics: SearchAnalyticsResult,
    session: AnalyticsSession<Type.Search.Event>?,
    isFoodsTabSelected: Boolean
) {
    if (searchAnalytics.isNullOrEmpty()) return

    // The food tab uses entry 0 with the foods-and-meals paging. Otherwise entry 1 is used with
    // the recipe paging, which needs two entries.
    val analytic =
        if (isFoodsTabSelected) searchAnalytics[0].prepareSearchAnalyticsResult(foodsAndMealsSearchAnalytics)
        else searchAnalytics[1].prepareSearchAnalyticsResult(recipesSearchAnalytics)

    trackSearchPerformed(analytic, session)
}

private fun trackSearchPerformed(
    analytics: SearchAnalytic,
    searchSession: AnalyticsSession<Type.Search.Event>?
) {
    searchSession?.track(onSearchPerformed(analytics))
}

/**
 * Replaces only total pages, total results and results per page. All other fields come from the
 * receiver.
 */
private fun SearchAnalytic.prepareSearchAnalyticsResult(result: SearchAnalyticsResult): SearchAnalytic {
    val page = result.resultsPerPage
    val totalPages = result.totalPages
    val totalResults = result.totalResults

    return this.copy(
        totalPages = totalPages,
        totalResults = totalResults,
        resultsPerPage = page
    )
}

/**
 * The arguments after searchType are positional, so their order must match Performed's parameters.
 * Null numbers become 0 and null strings become empty.
 */
private fun onSearchPerformed(
    analytics: SearchAnalytic,
    searchType: String = "main_food"
) = Type.Search.Event.Performed(
    searchType = searchType,
    analytics.indexName.orEmpty(),
    analytics.query.orEmpty(),
    analytics.parsedQuery.orEmpty(),
    analytics.totalPages ?: 0,
    analytics.totalResults ?: 0,
    analytics.resultsPerPage ?: 0,
    analytics.page ?: 0,
    analytics.processingTimeMs ?: 0,
    analytics.queryId.orEmpty(),
    analytics.searchId.orEmpty(),
    analytics.searchParamString.orEmpty()
)
