/*
 * Shows the full points budget trend section as a lazy-list entry with 8 of padding on every side.
 * Child semantics are merged into one node and the section is tagged for tests. Unlike the compact
 * card, it takes no click callback; only the model and analytics reach the section.
 */
package com.belvarex.trends.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.trends.analytics.TrendsAnalytics
import com.belvarex.trends.presentation.model.pointsbudget.PointsBudgetSectionUiModel
import com.belvarex.trends.ui.pointsbudget.bdspointsbudget.BDSPointsBudgetTrendSection

internal class PointsBudgetTrendItem(
    private val pointsBudgetTrend: PointsBudgetSectionUiModel,
    private val trendsAnalytics: TrendsAnalytics,
) {
    /**
     * Call as item() inside a lazy list item block, where LazyItemScope is the implicit receiver.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        BDSPointsBudgetTrendSection(
            pointsBudgetSectionUiModel = pointsBudgetTrend,
            modifier = Modifier
                .padding(horizontal = Spacing8.dimen, vertical = Spacing8.dimen)
                // Merges the section's children into one accessibility node.
                .semantics(mergeDescendants = true) {}
                .testTag("POINTS_BUDGET_TREND_SECTION_TAG"),
            analytics = trendsAnalytics,
        )
    }
}
