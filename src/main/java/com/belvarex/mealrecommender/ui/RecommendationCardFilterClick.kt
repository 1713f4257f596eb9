/*
 * Handles a filter button tap by storing the chosen filter type and raising the flag that shows
 * the filter bottom sheet, both in state owned by the caller, then logging the tap with the newly
 * stored type.
 */
package com.belvarex.mealrecommender.ui

import androidx.compose.runtime.MutableState

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenData

internal class RecommendationCardFilterClick(
    private val analytics: Analytics,
    private val screenData: ScreenData.Immutable,
    private val currentFilterType: MutableState<FilterType>,
    private val showFilterBottomSheet: MutableState<Boolean>
) : (FilterType) -> Unit {
    override fun invoke(filterType: FilterType) {
        currentFilterType.value = filterType
        showFilterBottomSheet.value = true
        trackAnalyticsForFilterTap(currentFilterType.value, analytics, screenData)
    }
}
