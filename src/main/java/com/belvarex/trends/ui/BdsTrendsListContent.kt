/*
 * Fills a lazy list with the trends screen's sections, top to bottom in the order they are added
 * here, ending with a water section that appears only when a feature flag is on. The class holds
 * every section's UI model, click callback and the shared analytics object as constructor state,
 * and does nothing until invoked with a LazyListScope. Most sections are drawn by building a small
 * item object from its model, callback and analytics and invoking it. The title row instead reuses
 * a shared lambda from BdsTrendsListSingletons.
 */
package com.belvarex.trends.ui

import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.trends.analytics.TrendsAnalytics
import com.belvarex.trends.feature.TrendsFeature
import com.belvarex.trends.presentation.model.WeekSelectorUiModel
import com.belvarex.trends.presentation.model.activityprogress.ActivityProgressSectionUiModel
import com.belvarex.trends.presentation.model.pointsbudget.PointsBudgetCompactSectionUiModel
import com.belvarex.trends.presentation.model.pointsbudget.PointsBudgetSectionUiModel
import com.belvarex.trends.presentation.model.progressrings.ProgressSectionUiModel
import com.belvarex.trends.presentation.model.water.WaterTrendSectionUiModel
import com.belvarex.trends.presentation.model.weight.WeightTrendSectionUiModel
import org.joda.time.LocalDate

internal class BdsTrendsListContent(
    private val weekSelectorUiModel: WeekSelectorUiModel,
    private val onSelectedWeekChanged: (selectedWeek: LocalDate) -> Unit,
    private val trendsAnalytics: TrendsAnalytics,
    private val progressRings: ProgressSectionUiModel,
    private val onProgressCtaClick: (progressRingsCtaComponent: Int) -> Unit,
    private val modifier: Modifier,
    private val onBDSPointsBudgetCompactCardClick: () -> Unit,
    private val compactPointsBudgetTrend: PointsBudgetCompactSectionUiModel,
    private val onPointsBudgetInfoClicked: () -> Unit,
    private val weightTrend: WeightTrendSectionUiModel,
    private val onWeightTrendClick: () -> Unit,
    private val pointsBudgetTrend: PointsBudgetSectionUiModel,
    private val activityProgress: ActivityProgressSectionUiModel,
    private val onActivityProgressClicked: (url: Uri) -> Unit,
    private val waterTrend: WaterTrendSectionUiModel,
) {
    /**
     * Call only from a lazy list's content builder; each call registers the items again, so the
     * flag check below is re-read every time the list content is rebuilt.
     */
    operator fun invoke(listScope: LazyListScope) {
        with(listScope) {
            // The string keys let Compose keep each item's state when items shift, and Compose
            // lazy lists require them to be unique within one list.
            item(key = "PROGRESS_WEEK_SELECTOR_KEY") { BDSTrendsListWeekSelectorItem(weekSelectorUiModel, onSelectedWeekChanged, trendsAnalytics) }

            item(key = "PROGRESS_RINGS_SECTION_KEY") { BDSTrendsListProgressRingsItem(progressRings, onProgressCtaClick, trendsAnalytics) }

            item(
                key = "POINTS_BUDGET_SECTION_COMPACT_KEY") { with(PointsBudgetCompactCardItem(
                    modifier,
                    onBDSPointsBudgetCompactCardClick,
                    compactPointsBudgetTrend,
                    onPointsBudgetInfoClicked,
                    trendsAnalytics,

                )) { invoke() } }

            // This title item has no key, so Compose tracks it by position; passing the singleton
            // lambda hands over the same instance on every call.
            item(content = BdsTrendsListSingletons.lambda2)

            item(
                key = "WEIGHT_PROGRESS_SECTION_KEY") { with(WeightTrendItem(weightTrend, onWeightTrendClick, trendsAnalytics)) { invoke() } }

            item(key = "POINTS_BUDGET_SECTION_KEY") { with(PointsBudgetTrendItem(pointsBudgetTrend, trendsAnalytics)) { invoke() } }

            item(
                key = "ACTIVITY_PROGRESS_SECTION_KEY") { with(ActivityProgressItem(activityProgress, onActivityProgressClicked, trendsAnalytics)) { invoke() } }

            // If the flag is off, no water item is registered at all, rather than an empty one.
            if (TrendsFeature.TRENDS_FAST_FOLLOWS.isEnabled()) {
                // Unlike the items above, this item object is called with the LazyItemScope as its
                // argument instead of through with(...).
                item(key = "WATER_SECTION_KEY") { WaterTrendSectionItem(waterTrend, trendsAnalytics)(this) }
            }
        }
    }
}
