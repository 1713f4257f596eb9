/*
 * Builds the blood sugar details screen in Compose: a scaffold holding a pull-to-refresh box
 * around a lazy list, along with the glucose range header and two variants of a connect-device
 * card. All data arrives through one State value, and every user action leaves through a callback
 * lambda. The screen keeps only scroll and pull-refresh UI state of its own. A feature flag
 * chooses the background color and is also passed to the list content builder. When the caller
 * changes the auto-scroll flag, the list jumps to its first item and then reports back through
 * onAutoScrollComplete, so the caller can clear its request.
 */
package com.belvarex.diabetes.details.ui.BDS

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.belvarex.analytics.Analytics
import com.belvarex.designsystem.alerts.banners.BannerType
import com.belvarex.designsystem.alerts.banners.BasicBannerInfo
import com.belvarex.designsystem.alerts.banners.BasicBanner
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.designsystem.typography.legacy.BodyText1
import com.belvarex.designsystem.typography.legacy.H2Text
import com.belvarex.diabetes.R
import com.belvarex.diabetes.analytics.DiabetesAnalytics.DiabetesDetailsAnalytics
import com.belvarex.diabetes.details.presentation.State
import com.belvarex.diabetes.domain.model.GlucoseEntry
import com.belvarex.diabetes.extensions.stripZeros
import com.belvarex.diabetes.feature.GlucoseBDSFeature
import com.belvarex.diabetes.theme.DiabetesTheme
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.uicomponents.chart.graph.SelectedDot
import com.belvarex.weight.weightjourney.ui.OnBottomReached
import java.util.Date

/**
 * Stateless entry point: it reads State and forwards each interaction to the matching lambda, and
 * the analytics wrapper is rebuilt on every recomposition from the given Analytics.
 */
@Composable
fun BDSBloodSugarDetailsScreen(
    state: State,
    infoButtonClick: () -> Unit,
    trackButtonClick: () -> Unit,
    glucoseEntryEdit: (GlucoseEntry) -> Unit,
    emptyTrackClick: (Date) -> Unit,
    trackWeight: () -> Unit,
    dotSelected: (SelectedDot) -> Unit,
    nothingSelected: () -> Unit,
    pullToRefresh: () -> Unit,
    clickConnectDeviceCard: () -> Unit,
    dismissConnectDeviceCard: () -> Unit,
    onAutoScrollComplete: () -> Unit,
    analytics: Analytics
) {
    // The flag is read during composition, so the new or old look follows whatever the flag
    // returns while this screen composes.
    val shouldShowNewDesign = isEnabled(GlucoseBDSFeature.GLUCOSE_BDS_ANDROID)
    val diabetesDetailsAnalytics = DiabetesDetailsAnalytics(analytics)

    // One list state is shared by the LazyColumn, the auto-scroll effect and the bottom-reached
    // tracker, so all three see the same position.
    val scrollState = rememberLazyListState()
    // The spinner is driven by state.isRefreshing, not by the gesture, so it stays visible until
    // the caller clears that flag after pullToRefresh.
    val pullRefreshState =
        rememberPullRefreshState(refreshing = state.isRefreshing, onRefresh = pullToRefresh)
    val entriesForDay = state.entriesOfDay
    // This shared row styling (section background, 16dp horizontal and 8dp vertical padding) is
    // handed to the list content rather than applied to the list itself.
    val modifier =
        Modifier
            .fillMaxWidth()
            .background(
                DiabetesTheme.colors.sectionBackground
            )
            .padding(horizontal = 16.dp, vertical = 8.dp)

    // The effect restarts whenever the autoScrollToTop value changes, and also on first
    // composition, because the block itself never reads the flag's value.
    LaunchedEffect(state.autoScrollToTop) {
        scrollState.scrollToItem(0)
        // scrollToItem suspends, so the completion callback runs only after the jump finishes, and
        // it is skipped if the effect is cancelled by leaving composition.
        onAutoScrollComplete()
    }

    val backgroundColor =
        if (shouldShowNewDesign) {
            WWTheme.systemTokens.bgGrey.colorRef
        } else {
            DiabetesTheme.colors.backgroundColor
        }

    // The padding from the scaffold's content lambda goes on the Box, so the list and the refresh
    // indicator both sit inside it.
    Scaffold(
        backgroundColor = backgroundColor
    ) { padding ->
        Box(
            modifier = Modifier
                .padding(padding)
                .pullRefresh(pullRefreshState),
            contentAlignment = Alignment.TopStart
        ) {
            // Strings are resolved here because the lazy list builder is not a composable scope,
            // where stringResource cannot be called. The interop connection lets the list take
            // part in nested scrolling with a View-based parent.
            LazyColumn(
                state = scrollState,
                modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
                content = LazyColumnContent(
                    state,
                    shouldShowNewDesign,
                    entriesForDay,
                    stringResource(com.belvarex.diabetes.R.string.bds_glucose_log_reading),
                    stringResource(com.belvarex.diabetes.R.string.bds_glucose_log_event),
                    infoButtonClick,
                    dotSelected,
                    nothingSelected,
                    trackButtonClick,
                    trackWeight,
                    clickConnectDeviceCard,
                    dismissConnectDeviceCard,
                    emptyTrackClick,
                    modifier,
                    glucoseEntryEdit
                )
            )

            // The indicator is placed after the list inside the Box, so it draws on top of it,
            // centred at the top edge.
            PullRefreshIndicator(
                refreshing = state.isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )

            // Reuses the bottom detection helper on the shared list state, with threshold 0 and an
            // action that wraps the details analytics.
            OnBottomReached(lazyListState = scrollState,
                threshold = 0,
                callback = AnalyticsScrollAction(diabetesDetailsAnalytics)
            )
        }
    }
}

/**
 * Header row with the fasting glucose label and min–max range on the left, and an info icon on the
 * right that invokes infoButtonClicked.
 */
@Composable
internal fun GraphHeader(
    state: State,
    infoButtonClicked: () -> Unit
) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Spacing8.dimen, vertical = 0.dp)
    ) {
        // Merging descendants makes accessibility services announce the label and the range as one
        // node.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.semantics(
                mergeDescendants = true,
                properties = EmptySemantics()
            ),
        ) {

            WWText(
                text = stringResource(com.belvarex.diabetes.R.string.fasting_glucose_weight),
                style = WWTextStyle.overline,
                color = WWTheme.systemTokens.textLight,
            )

            // With an empty range, the same format string is filled with blank min and max, so
            // only the unit and the format's own text remain.
            val text = if (state.glucoseRange.isEmpty) {
                stringResource(
                    com.belvarex.diabetes.R.string.glucose_min_max,
                    "",
                    "",
                    state.glucoseUnit.toString()
                )
            } else {
                // Min and max pass through stripZeros before formatting, and the unit comes from
                // the State's glucoseUnit string form.
                stringResource(
                    com.belvarex.diabetes.R.string.glucose_min_max,
                    state.glucoseRange.minValue.stripZeros(),
                    state.glucoseRange.maxValue.stripZeros(),
                    state.glucoseUnit.toString()
                )
            }
            WWText(
                text = text,
                style = WWTextStyle.title,
                color = WWTheme.systemTokens.textLight
            )
        }

        Column(
            horizontalAlignment = Alignment.End,
            verticalArrangement = Arrangement.Top,
        ) {
            Icon(
                icon = WWIcon.Tintable.info,
                contentDescription = "",
                tint = WWTheme.systemTokens.iconGreyInverse,
                modifier = Modifier.clickable { infoButtonClicked() },

                )
        }
    }
}

/**
 * Older connect-device card: the logo, title and description row opens the flow through
 * onCardClicked, and a separate dismiss image calls dismissCard.
 */
@Composable
internal fun ConnectAbbottCard(
    onCardClicked: () -> Unit,
    dismissCard: () -> Unit
) {
    // Two linked requesters make focus traversal move from the card row to the dismiss image and
    // back, matching the next/previous links set below.
    val (firstFocusRequester, secondFocusRequester) = FocusRequester.createRefs()
    Card(
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .wrapContentHeight()
            .fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        backgroundColor = DiabetesTheme.colors.cardBackground
    ) {
        Row(
            modifier = Modifier
                .focusRequester(firstFocusRequester)
                // Card body and dismiss button form a focus pair
                .focusProperties { next = secondFocusRequester }
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp)
                .clickable { onCardClicked() }
        ) {
            Image(
                painter = painterResource(R.drawable.ic_abbott),
                contentDescription = "",
                modifier = Modifier.size(64.dp)
            )
            // The Box stacks the dismiss image and the text column in the same space, with the
            // image pinned to the top-end corner.
            Box(contentAlignment = Alignment.TopEnd) {
                Image(
                    painter = painterResource(R.drawable.ic_diabetes_dismiss),
                    contentDescription = stringResource(R.string.dismiss),
                    modifier = Modifier
                        .focusRequester(secondFocusRequester)
                        .focusProperties { previous = firstFocusRequester }
                        .wrapContentSize()
                        .clickable { dismissCard() },
                    alignment = Alignment.TopEnd
                )
                // The start padding separates the text from the 64dp logo beside it.
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .wrapContentWidth()
                ) {
                    H2Text(text = stringResource(R.string.my_day_connect_device_module_title))
                    Spacer(modifier = Modifier.size(4.dp))
                    BodyText1(text = stringResource(R.string.abbott_sync_device_description))
                }
            }
        }
    }
}

/**
 * Design-system version of the card: the banner draws the header, description, logo and close
 * button, and the close button calls dismissCard.
 */
@Composable
internal fun BDSConnectAbbottCard(
    onCardClicked: () -> Unit,
    dismissCard: () -> Unit
) {
    val (firstFocusRequester, secondFocusRequester) = FocusRequester.createRefs()
    // Same focus wiring as the older card, but no second node is attached here, so the next link
    // keeps the default focus order.
    val modifier = Modifier
        .focusRequester(firstFocusRequester)
        .focusProperties { next = FocusRequester.Default }
        .padding(
            start = Spacing16.dimen,
            top = Spacing16.dimen,
            end = Spacing16.dimen,
            bottom = Spacing24.dimen
        )
        .clickable { onCardClicked() }
    // The modifier is passed as BasicBanner's second argument, so its padding and its whole-banner
    // click to onCardClicked wrap the banner, while the close button handles dismissal through its
    // own callback.
    BasicBanner(
        BasicBannerInfo(
            headerText = stringResource(R.string.bds_abbott_title),
            descriptionText = stringResource(R.string.bds_abbott_description),
            bannerImageRes = R.drawable.ic_abbott,
            bannerImageContentDescription = "",
            basicBannerType = BannerType.Basic.Elevated,
            hasCloseButton = true,
            onCloseButtonClicked = dismissCard
        ),
        modifier
    )
}
