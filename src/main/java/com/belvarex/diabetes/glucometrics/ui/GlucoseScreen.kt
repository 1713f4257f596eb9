/*
 * Renders the two-tab glucose screen: a modal bottom sheet with a welcome view wraps a scaffold
 * holding a pull-to-refresh list. GlucoseScreen reads everything from State and reports user
 * actions back through callbacks and the two tab listeners. When the model asks for a scroll
 * target, it measures the target with calculatePercentageOfItemFromTop against the same
 * LazyListState the list uses, scrolls if needed, then calls onResetIndexToScrollTo. lazyContent
 * fills the list with the tab row first, the selected tab's content next, and the disclaimer last.
 * ProgressOverlay covers the list while the selected tab loads.
 */
package com.belvarex.diabetes.glucometrics.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.TabRow
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.belvarex.analytics.Analytics
import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.designsystem.typography.legacy.Caption1
import com.belvarex.diabetes.R
import com.belvarex.diabetes.analytics.DiabetesAnalytics
import com.belvarex.diabetes.domain.model.ScanTag
import com.belvarex.diabetes.feature.GlucoseBDSFeature
import com.belvarex.diabetes.glucometrics.presentation.tabs.State
import com.belvarex.diabetes.glucometrics.presentation.tabs.Tab
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.theme.WWTheme
import kotlinx.coroutines.launch

/**
 * Picks ww100 in a light theme and ww120 otherwise; the selected tab's text, its content color and
 * the progress spinner all use this one value.
 */
@Composable
fun WWTheme.ww100(): Color {
    return if (wwColors.isLight) {
        wwColors.ww100
    } else {
        wwColors.ww120
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GlucoseScreen(
    state: State,
    onUpButtonClicked: () -> Unit,
    navController: NavController,
    onTabSelected: (Tab) -> Unit,
    onResetIndexToScrollTo: () -> Unit,
    onDismissWelcome: () -> Unit,
    pullToRefresh: () -> Unit,
    glucoseTabListener: GlucoseTabListener,
    timeInRangeTabListener: TimeInRangeTabListener,
    analytics: Analytics
) {

    // This state is shared by the LazyColumn and the scroll effect, so the layoutInfo read during
    // measurement always describes the list on screen.
    val scrollState = rememberLazyListState()
    // skipHalfExpanded makes show() open the sheet fully, with no half-expanded stop.
    val sheetState =
        rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )

    val density: Density = LocalDensity.current
    val glucoseAnalytics =
        DiabetesAnalytics.GlucoseAnalytics(analytics)

    // The effect restarts only when indexToScrollTo changes value and does nothing when it is
    // null; every branch below ends by calling onResetIndexToScrollTo once the request is handled.
    LaunchedEffect(state.myGlucoseUIModel.indexToScrollTo) {
        println("scroll to item: ${state.myGlucoseUIModel.indexToScrollTo}")

        state.myGlucoseUIModel.indexToScrollTo?.let {
            // Shifts the model index into list positions, because the tab row sits at list
            // position 0; for example, model index 3 becomes list item 5.
            val plus2ToContemplateHeaders = it + 2

            /* Estimating the percentage of the item from top of the screen */
            val percentageOfItemFromTopBelowHeader =
                calculatePercentageOfItemFromTop(plus2ToContemplateHeaders, density, scrollState)

            // The example assumes a 1000px viewport and a tab of 112px (56dp at density 2),
            // leaving 888px. An item at offset 800 with size 300 gives (800+300-112)/888 ≈ 1.11,
            // so the list scrolls. An item at offset 200 gives 388/888 ≈ 0.44, so only the reset
            // runs.
            when {
                /* If we can't determine the % from top, its not visible, so just scroll there */
                percentageOfItemFromTopBelowHeader == null -> {
                    scrollState.animateScrollToItem(plus2ToContemplateHeaders)
                    onResetIndexToScrollTo()
                }
                /* If the item ends at or below the bottom of the viewport, scroll to it */
                percentageOfItemFromTopBelowHeader >= 1F -> {
                    scrollState.animateScrollToItem(plus2ToContemplateHeaders)
                    onResetIndexToScrollTo()
                }
                else -> launch {
                    onResetIndexToScrollTo()
                }
            }
        }
    }

    // Keyed on the flag, so the sheet is shown or hidden each time the model's welcome flag flips;
    // show() and hide() suspend while the sheet animates.
    LaunchedEffect(state.myGlucoseUIModel.shouldDisplayWelcomeModal) {

        if (state.myGlucoseUIModel.shouldDisplayWelcomeModal) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }

    BackHandler(enabled = false) { onUpButtonClicked() }
    // Only the top corners are rounded, which suits a sheet rising from the bottom edge.
    val roundedCornerShape = RoundedCornerShape(
        topStart = 16.dp,
        topEnd = 16.dp,
        bottomEnd = 0.dp,
        bottomStart = 0.dp
    )

    val refreshing = state.isRefreshing
    // The refreshing flag drives the indicator's spinning state; pullToRefresh is invoked when the
    // user releases a pull past the threshold.
    val pullRefreshState = rememberPullRefreshState(refreshing, pullToRefresh)

    ModalBottomSheetLayout(
        sheetContent = {
            val modifier =
                Modifier
                    .wrapContentHeight()
                    .verticalScroll(rememberScrollState())

            if (isEnabled(GlucoseBDSFeature.GLUCOSE_BDS_ANDROID)) {
                // The feature flag decides which welcome view appears; both variants get the same
                // scrollable, wrap-height modifier and the same dismiss callback.
                BDSWelcomeModalView(
                    modifier = modifier,
                    dismissClicked = { onDismissWelcome() }
                )
            } else {
                WelcomeModalView(
                    modifier = modifier,
                    dismissClicked = { onDismissWelcome() }
                )
            }
        },
        sheetState = sheetState,
        sheetShape = roundedCornerShape,
        sheetElevation = 8.dp
    ) {
        // The scaffold's paddingValues go to the LazyColumn, so list content stays clear of any
        // scaffold insets.
        Scaffold(backgroundColor = WWTheme.wwColors.ww000) { paddingValues ->

            val modifier =
                Modifier
                    .pullRefresh(pullRefreshState)

            // Children of this Box draw in order, so the loading overlay covers the list and the
            // refresh indicator sits above both.
            Box(modifier = modifier) {
                LazyColumn(
                    modifier = Modifier
                        .padding(paddingValues)
                        .fillMaxSize()
                        .background(
                            WWTheme.myGlucoseBackground()
                        )
                        .testTag("glucose_screen_content"),
                    state = scrollState
                ) {

                    lazyContent(
                        state,
                        glucoseTabListener,
                        timeInRangeTabListener,
                        onTabSelected,
                        glucoseAnalytics,
                        navController
                    )
                }
                // An overlay appears only when the selected tab's own loading flag is set; for
                // example, a loading time-in-range model shows nothing while MY_GLUCOSE is
                // selected.
                if (state.selectedTab == Tab.MY_GLUCOSE && state.myGlucoseUIModel.showLoadingScreen) {
                    ProgressOverlay()
                }
                if (state.selectedTab == Tab.TIME_IN_RANGE && state.timeInRangeUIModel.showLoadingScreen) {
                    ProgressOverlay()
                }

                // Pinned to the top center of the Box, where the pull gesture begins.
                PullRefreshIndicator(
                    state.isRefreshing,
                    pullRefreshState,
                    Modifier.align(Alignment.TopCenter)
                )
            }
        }
    }
}

/**
 * Adds the list items in a fixed order: the tab row as a single item, then whatever the selected
 * tab's renderer adds, then the disclaimer.
 */
private fun LazyListScope.lazyContent(
    state: State,
    glucoseTabListener: GlucoseTabListener,
    timeInRangeTabListener: TimeInRangeTabListener,
    onTabSelected: (Tab) -> Unit,
    glucoseAnalytics: DiabetesAnalytics.GlucoseAnalytics,
    navController: NavController
) {
    // The tab row is a scrolling list item, not a fixed header, so it scrolls off with the
    // content; the scroll estimate subtracts its 56dp for this reason.
    item {
        val description =
            stringResource(R.string.abbott_graph_event_selected, stringResource(state.selectedTab.title))

        val actions = buildTabBarActions(onTabSelected)

        // selectedTabIndex points into the children built from state.tabs, so each tab's tabIndex
        // must match its position in that list for the indicator to line up.
        TabRow(
            selectedTabIndex = state.selectedTab.tabIndex,
            modifier = Modifier.semantics(
                mergeDescendants = false
            ) {
                // Accessibility services read the selection from this row-level description and
                // act through the custom actions, because each child Tab below clears its own
                // semantics.
                stateDescription = description
                customActions = actions
            },
            backgroundColor = WWTheme.wwColors.ww500,
            contentColor = WWTheme.ww100()

        ) {
            state.tabs.forEach { tab ->
                androidx.compose.material.Tab(
                    modifier = Modifier.clearAndSetSemantics { },
                    selected = state.isSelected(tab),
                    selectedContentColor = WWTheme.ww100(),
                    onClick = { onTabSelected(tab) },
                    text = {
                        BodyText2(
                            stringResource(tab.title),
                            color = if (state.isSelected(tab)) {
                                // The selected label uses the theme-dependent ww100; unselected
                                // labels use ww540.
                                WWTheme.ww100()
                            } else {
                                WWTheme.wwColors.ww540
                            }
                        )
                    }
                )
            }
        }
    }

    // Any tab other than the two handled here adds no content items, which leaves only the tab row
    // and the disclaimer.
    when (state.selectedTab) {
        Tab.MY_GLUCOSE -> renderMyGlucoseTabContent(
            targetClickListener = {
                glucoseAnalytics.trackAction("cgm_quick_start_guide_card_tap")
                navController.navigate(Screen.QuickStartGuideScreen.route)
            },
            uiModel = state.myGlucoseUIModel,
            onChartEvent = glucoseTabListener.onChartEventClicked,
            onScanTagSelected = glucoseTabListener.onScanTagSelected,
            onCardDismissed = glucoseTabListener.onCardDismissClicked,
            onLogEventClicked = { eventId, eventDate, tag ->

                when (tag) {
                    // Meal and Activity taps each log the same action name with a different
                    // cgm_event_tag before reaching the listener; any other tag is ignored, with
                    // neither tracking nor callback.
                    ScanTag.Meal -> {
                        glucoseAnalytics.trackAction(
                            "cgm_event_log_tap", hashMapOf("cgm_event_tag" to "meal")
                        )
                        glucoseTabListener.onMealEventClicked(eventId, eventDate)
                    }
                    ScanTag.Activity -> {

                        glucoseAnalytics.trackAction(
                            "cgm_event_log_tap", hashMapOf("cgm_event_tag" to "activity")
                        )
                        glucoseTabListener.onActivityEventClicked(eventId, eventDate)
                    }
                    else -> {}
                }
            },
            onReloadScreen = glucoseTabListener.onReloadGlucoseTab,
            onGuideCardDismissed = {
                glucoseAnalytics.trackAction(
                    "cgm_quick_start_guide_card_dismiss"
                )
                glucoseTabListener.onGuideCardDismissClicked()
            },
            onResetCardAnimation = { cardType ->

                glucoseTabListener.onResetCardAnimation(cardType)
            }
        )
        // The info button here opens the same quick start guide route as the guide card on the
        // glucose tab, but it logs no analytics.
        Tab.TIME_IN_RANGE -> renderTimeInRangeTabContent(
            state.timeInRangeUIModel,
            chartDotSelected = timeInRangeTabListener.onChartDotSelected,
            chartNothingSelected = timeInRangeTabListener.onChartNothingSelected,
            onReloadScreen = timeInRangeTabListener.onReloadTirTab,
            onInfoButtonClick = {
                navController.navigate(Screen.QuickStartGuideScreen.route)
            }
        )

        else -> Unit
    }

    // The disclaimer is always the last list item, whichever tab is selected.
    item { Disclaimer() }
}

/**
 * Fills its parent with a translucent card-colored layer (alpha 0.8) holding a centered spinner;
 * clearAndSetSemantics keeps the overlay out of the accessibility tree.
 */
@Composable
fun ProgressOverlay() {

    val modifier =
        Modifier
            .clickable(
                enabled = false,
                onClick = {}
            )
            .fillMaxSize()
            .background(colorResource(id = R.color.diabetes_event_card_background).copy(alpha = 0.8f))
            .clearAndSetSemantics { }

    // Centering on both axes puts the spinner in the middle of the area the overlay fills.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CircularProgressIndicator(
            color = WWTheme.ww100()
        )
    }
}

/**
 * Builds a single annotated string: the note in bold, followed by a space and the disclaimer text
 * in regular weight.
 */
@Composable
@Preview(showBackground = true)
fun Disclaimer() {

    val text = buildAnnotatedString {
        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
            append(stringResource(R.string.glucose_disclaimer_note))
        }
        append(" " + stringResource(R.string.glucose_disclaimer))
    }

    // An explicit W400 weight is passed alongside the caption style; the bold span inside the
    // annotated string still applies to the note.
    androidx.compose.material.Text(
        text = text,
        style = WWTheme.legacyTypography.caption1,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 21.dp),
        color = WWTheme.wwColors.ww560,
        fontWeight = FontWeight.W400
    )
}

/**
 * Returns the position of the item's bottom edge as a fraction of the viewport below the tab, where 1.0 is the
 * bottom of the viewport. This way we can tell whether the item is entirely visible or partially visible and can
 * scroll accordingly. Returns null when the item is not visible.
 *
 * @param scrollToIndex the corresponding item in order to know the percentage visibility
 * @param density the density to get pixels
 */
private fun calculatePercentageOfItemFromTop(
    scrollToIndex: Int, density: Density, scrollState: LazyListState
): Float? {

    // Grab the height of the tab, as part of the viewport!
    val tabHeightPx = with(density) { 56.dp.toPx() }
    // The tab row's height is taken off the viewport; at density 2.75, 56dp is 154px, so a 2000px
    // viewport leaves 1846px.
    val viewportHeight = scrollState.layoutInfo.viewportSize.height - tabHeightPx
    // When no items are laid out yet, the item is treated as not visible.
    val firstVisible = scrollState.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: return null
    val lastVisible = scrollState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: return null

    // Determine that the item is visible, if it isn't we should know that by returning null so we can make a
    // decision about scrolling to item
    val isVisible = (scrollToIndex >= firstVisible && scrollToIndex <= lastVisible)

    // The visible items form one unbroken index range, so once the bounds check passes, first{}
    // below is sure to find the target.
    return if (isVisible) {
        val item =
            scrollState.layoutInfo.visibleItemsInfo.first { it.index == scrollToIndex }

        // The item's offset from the start of the viewport
        val absoluteOffSet = item.offset

        // Measures the target's bottom edge from the viewport top, less the tab height, as a
        // fraction of the remaining height; a value of 1 or more means the item is cut off at, or
        // extends past, the bottom.
        val actualSize = item.size
        (absoluteOffSet + actualSize - tabHeightPx) / viewportHeight
    } else {
        // Not visible, so just scroll there
        null
    }
}
