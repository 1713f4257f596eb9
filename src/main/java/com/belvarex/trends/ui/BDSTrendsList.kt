/*
 * Renders the Trends screen as a pull-to-refresh list of section cards and reports which animated
 * cards are currently on screen. BDSTrendsList wraps everything in SwipeRefresh, whose indicator
 * is LoaderContent while refreshing. It composes the LazyColumn only when not loading. Once
 * loading ends, a coroutine watches the list's visible items. Each time they change, it passes
 * them through searchVisibleSectionKeys and calls onSectionsVisibilityChanged with the resulting
 * keys.
 */
package com.belvarex.trends.ui

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.theme.spacing.Spacing64
import com.belvarex.trends.analytics.TrendsAnalytics
import com.belvarex.trends.presentation.model.WeekSelectorUiModel
import com.belvarex.trends.presentation.model.activityprogress.ActivityProgressSectionUiModel
import com.belvarex.trends.presentation.model.pointsbudget.PointsBudgetCompactSectionUiModel
import com.belvarex.trends.presentation.model.pointsbudget.PointsBudgetSectionUiModel
import com.belvarex.trends.presentation.model.progressrings.ProgressSectionUiModel
import com.belvarex.trends.presentation.model.water.WaterTrendSectionUiModel
import com.belvarex.trends.presentation.model.weight.WeightTrendSectionUiModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.joda.time.LocalDate

/**
 * Fills the available space and centres CoinLoader in it, so the refresh indicator covers the
 * whole list area rather than sitting at the top edge.
 */
@Composable
internal fun LoaderContent() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CoinLoader()
    }
}

/**
 * Composable that displays a list of Trends sections (progress, selected week, waters, activity...).
 * This uses an accompanist compose implementation of SwipeRefresh for nested scroll support.
 * SwipeRefresh calls onRefresh when it is time to refresh the data.
 *
 * @param isLoading: reflect the loading state in the SwipeRefresh component.
 * @param progressRings Contains the details of the top part of the screen, the rings.
 * @param waterTrend Contains the details for the card that shows daily waters.
 * @param activityProgress Contains the details of activity section card.
 *
 */
@Composable
fun BDSTrendsList(
    isLoading: Boolean,
    onBDSPointsBudgetCompactCardClick: () -> Unit,
    weekSelectorUiModel: WeekSelectorUiModel,
    progressRings: ProgressSectionUiModel,
    compactPointsBudgetTrend: PointsBudgetCompactSectionUiModel,
    activityProgress: ActivityProgressSectionUiModel,
    weightTrend: WeightTrendSectionUiModel,
    pointsBudgetTrend: PointsBudgetSectionUiModel,
    waterTrend: WaterTrendSectionUiModel,
    onRefresh: () -> Unit,
    onProgressCtaClick: (Int) -> Unit,
    onSectionsVisibilityChanged: (List<String>) -> Unit,
    onPointsBudgetInfoClicked: () -> Unit,
    onActivityProgressClicked: (Uri) -> Unit,
    onWeightTrendClick: () -> Unit,
    onSelectedWeekChanged: (LocalDate) -> Unit,
    modifier: Modifier = Modifier,
    trendsAnalytics: TrendsAnalytics
) {

    // The interop connection lets this list take part in nested scrolling with an enclosing
    // Android View scroll parent.
    val scrollModifier = Modifier.nestedScroll(
        rememberNestedScrollInteropConnection()
    )
    val currentModifier = modifier
        .fillMaxSize()
        .then(scrollModifier)

    // The refresh state is rebuilt from isLoading on each recomposition, so the spinner shows
    // exactly while the caller reports loading.
    val swipeRefreshState = rememberSwipeRefreshState(isLoading)
    SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = onRefresh,
        modifier = currentModifier,
        indicator = { state, _ ->
            if (state.isRefreshing) LoaderContent()
        }
    ) {
        // The job is kept in remembered state so that the next change of isLoading can cancel the
        // collector launched for the previous value.
        val lazyList = rememberLazyListState()
        val coroutineScope = rememberCoroutineScope()
        val visibilityCheckJob =
            remember { mutableStateOf<Job?>(null) }

        LaunchedEffect(isLoading) {
            // Restart tracking of the visible animated sections whenever the loading state changes
            visibilityCheckJob.value?.cancel()
            if (!isLoading) {
                // The collector is launched on the composition's scope rather than the effect's
                // own scope. It therefore keeps running until it is cancelled explicitly on the
                // next isLoading change or until the composable leaves composition.
                visibilityCheckJob.value = coroutineScope.launch {
                    // snapshotFlow re-emits whenever the visible item list changes during
                    // scrolling. distinctUntilChanged then drops scroll frames that produce the
                    // same key list in the same order, so the callback fires only when the set of
                    // qualifying cards actually changes.
                    snapshotFlow { lazyList.layoutInfo.visibleItemsInfo }
                        .map { searchVisibleSectionKeys(lazyList, it) }
                        .distinctUntilChanged()
                        .collect { onSectionsVisibilityChanged(it) }
                }
            }
        }
        // While loading, the list is not composed at all, so no cards are emitted and the
        // visibility collector is not running.
        if (!isLoading) {
            LazyColumn(
                modifier = Modifier.testTag("TRENDS_LAZY_COLUMN_TAG"),
                state = lazyList,
                contentPadding = PaddingValues(bottom = Spacing64.dimen),
            ) {
                // BdsTrendsListContent returns a function that takes a LazyListScope, and it is
                // invoked here with this list's scope to emit the section items.
                BdsTrendsListContent(
                    weekSelectorUiModel = weekSelectorUiModel,
                    onSelectedWeekChanged = onSelectedWeekChanged,
                    trendsAnalytics = trendsAnalytics,
                    progressRings = progressRings,
                    onProgressCtaClick = onProgressCtaClick,
                    modifier = modifier,
                    onBDSPointsBudgetCompactCardClick = onBDSPointsBudgetCompactCardClick,
                    compactPointsBudgetTrend = compactPointsBudgetTrend,
                    onPointsBudgetInfoClicked = onPointsBudgetInfoClicked,
                    weightTrend = weightTrend,
                    onWeightTrendClick = onWeightTrendClick,
                    pointsBudgetTrend = pointsBudgetTrend,
                    activityProgress = activityProgress,
                    onActivityProgressClicked = onActivityProgressClicked,
                    waterTrend = waterTrend,
                )(this)
            }

        }
    }
}

/**
 * Returns the keys of animated cards that count as visible, in on-screen order, as strings. A card
 * qualifies only if its top edge is at or below the viewport start and at least its upper half
 * fits above the viewport end. For example, with a viewport from 0 to 1000, an item at offset 800
 * with size 300 gives 950 and is kept. At offset 900 it gives 1050 and is dropped. An item at
 * offset -10 is dropped even though it is mostly shown.
 */
internal fun searchVisibleSectionKeys(
    state: LazyListState,
    visibleItemsInfo: List<LazyListItemInfo>
): List<String> {
    return visibleItemsInfo
        .filter { it.offset >= state.layoutInfo.viewportStartOffset && (it.offset + it.size * 0.5f) <= state.layoutInfo.viewportEndOffset }
        .map { it.key.toString() }
        .filter {
            // Keys of items that are not animated cards, such as the week selector, are filtered
            // out, so the result may be empty.
            BDSTrendsListConst.ANIMATED_CARD_KEYS.contains(it)
        }
}
