/*
 * Wraps the water trend section as a lazy list item. It holds the section model and analytics, and
 * when invoked inside an item it builds the section's modifier and hands all three to
 * WaterTrendSection.
 */
package com.belvarex.trends.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.trends.analytics.TrendsAnalytics
import com.belvarex.trends.presentation.model.water.WaterTrendSectionUiModel
import com.belvarex.trends.ui.water.WaterTrendSection

internal class WaterTrendSectionItem(
    private val waterTrend: WaterTrendSectionUiModel,
    private val trendsAnalytics: TrendsAnalytics,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The 16 horizontal and 8 vertical padding are applied before the test tag and semantics.
        // The semantics block adds no properties and only merges descendants, so accessibility
        // reads the whole section as one node.
        WaterTrendSection(
            waterTrend,
            Modifier
                .padding(horizontal = Spacing16.dimen, vertical = Spacing8.dimen)
                .testTag("WATER_TREND_SECTION_TAG")
                .semantics(mergeDescendants = true) {},
            trendsAnalytics,
        )
    }
}
