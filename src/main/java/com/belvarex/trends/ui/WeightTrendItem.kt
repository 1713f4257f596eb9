/*
 * Shows the weight trend section as a lazy-list entry. The click callback and analytics are passed
 * straight to WeightTrendSection, with 16 horizontal and 8 vertical padding and a test tag. Unlike
 * the points budget items, it does not merge child semantics.
 */
package com.belvarex.trends.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.trends.analytics.TrendsAnalytics
import com.belvarex.trends.presentation.model.weight.WeightTrendSectionUiModel
import com.belvarex.trends.ui.weight.WeightTrendSection

internal class WeightTrendItem(
    private val weightTrend: WeightTrendSectionUiModel,
    private val onWeightTrendClick: () -> Unit,
    private val trendsAnalytics: TrendsAnalytics
) {
    /**
     * Call as item() inside a lazy list item block, where LazyItemScope is the implicit receiver.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        WeightTrendSection(
            weightTrendSectionUiModel = weightTrend,
            onClick = onWeightTrendClick,
            modifier = Modifier
                .padding(horizontal = Spacing16.dimen, vertical = Spacing8.dimen)
                .testTag("WEIGHT_TREND_SECTION_TAG"),
            trendsAnalytics = trendsAnalytics
        )
    }
}
