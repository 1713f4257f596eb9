/*
 * Draws the compact points budget card as a lazy-list entry made of two nested boxes. The outer
 * box takes the caller's modifier and a dark background. The inner box has a grey background with
 * only its top corners rounded, and a tap anywhere on it runs the card callback. Inside it sits
 * the compact section, which gets its own info callback and analytics. A caller that needs both
 * the card and its info control to respond must supply both callbacks.
 */
package com.belvarex.trends.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.trends.analytics.TrendsAnalytics
import com.belvarex.trends.presentation.model.pointsbudget.PointsBudgetCompactSectionUiModel
import com.belvarex.trends.ui.pointsbudget.bdspointsbudget.BDSPointsBudgetTrendCompactSection

internal class PointsBudgetCompactCardItem(
    private val modifier: Modifier,
    private val onBDSPointsBudgetCompactCardClick: () -> Unit,
    private val compactPointsBudgetTrend: PointsBudgetCompactSectionUiModel,
    private val onPointsBudgetInfoClicked: () -> Unit,
    private val trendsAnalytics: TrendsAnalytics,
) {
    /**
     * Call as item() inside a lazy list item block, where LazyItemScope is the implicit receiver.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // Only this outer box gets the caller's modifier. Its dark background shows through where
        // the inner box's top corners are cut away.
        Box(
            modifier = modifier.background(WWTheme.systemTokens.bgDark.colorRef),
            contentAlignment = Alignment.TopStart,
        ) {
            // The background comes before the click handler in the chain, so the whole grey shape
            // is the tap target. It uses the theme's noIndicationClickable, not the standard
            // clickable.
            Box(
                modifier = Modifier
                    .background(
                        color = WWTheme.systemTokens.bgGrey.colorRef,
                        shape = WWShape.RoundedCornerShape(
                            topStart = Radius.Large,
                            topEnd = Radius.Large,
                            bottomEnd = Radius.None,
                            bottomStart = Radius.None,
                        ).shape,
                    )
                    .noIndicationClickable {
                        onBDSPointsBudgetCompactCardClick()
                    },
            ) {
                // The two padding calls add up to 16 horizontally and 24 top and bottom. The test
                // tag comes last in the chain, so tests find the merged node.
                BDSPointsBudgetTrendCompactSection(
                    pointsBudgetSectionUiModel = compactPointsBudgetTrend,
                    onPointsBudgetInfoClicked = onPointsBudgetInfoClicked,
                    modifier = Modifier
                        .padding(horizontal = Spacing16.dimen)
                        .padding(top = Spacing24.dimen, bottom = Spacing24.dimen)
                        // Merges the section's children into one accessibility node.
                        .semantics(mergeDescendants = true) {}
                        .testTag("POINTS_BUDGET_COMPACT_TREND_SECTION_TAG"),
                    analytics = trendsAnalytics,
                )
            }
        }
    }
}
