package com.belvarex.e2etrackingflow.presentation

import com.belvarex.foundation.model.search.SearchAnalytic

/**
 * View model state
 */
data class AnalyticsState(
    val searchAnalytics: List<SearchAnalytic> = emptyList(),
    val searchSessionId: String = "",
    val foodAndMeals: SearchAnalyticsResult = SearchAnalyticsResult(),
    val recipes: SearchAnalyticsResult = SearchAnalyticsResult(),
    val shouldCreateNewSession: Boolean = false
)
