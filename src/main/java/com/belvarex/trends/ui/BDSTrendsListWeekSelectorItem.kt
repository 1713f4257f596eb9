/*
 * Places the week selector in the trends list, passing the model, the week-change callback and
 * analytics straight to BDSWeekSelector.
 */
package com.belvarex.trends.ui

import androidx.compose.runtime.Composable
import com.belvarex.trends.analytics.TrendsAnalytics
import com.belvarex.trends.presentation.model.WeekSelectorUiModel
import com.belvarex.trends.ui.weekselector.BDSWeekSelector
import org.joda.time.LocalDate

@Composable
internal fun BDSTrendsListWeekSelectorItem(
    weekSelectorUiModel: WeekSelectorUiModel,
    onSelectedWeekChanged: (LocalDate) -> Unit,
    trendsAnalytics: TrendsAnalytics,
) {
    // The selected week reaches callers as a Joda LocalDate.
    BDSWeekSelector(
        weekSelectorUiModel = weekSelectorUiModel,
        onSelectedWeekChanged = onSelectedWeekChanged,
        analytics = trendsAnalytics,
    )
}
