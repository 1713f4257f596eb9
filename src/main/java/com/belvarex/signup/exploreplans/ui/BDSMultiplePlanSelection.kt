/*
 * Draws the explore-plans screen. While `config.isLoading` is true it shows only a centred coin
 * loader. Otherwise it shows a fixed back button and title above a scrolling column, which holds a
 * snapping carousel of product cards, one price card per subscription item, a continue button,
 * legal links and product bullet points. The screen keeps no selection state of its own: which
 * card looks selected comes from `item.selected`, so `onSubscriptionClicked` must lead to a new
 * config before the highlight moves. The optional analytics screen goes to the scroll and carousel
 * trackers, and it gates price-click tracking.
 */
package com.belvarex.signup.exploreplans.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvarex.analytics.AnalyticsScreen
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.IconButton
import com.belvarex.designsystem.button.IconButtonType
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.cards.ContentCard
import com.belvarex.designsystem.cards.ContentCardImageType
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.designsystem.titles.TitleLarge
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.ui.view.HorizontalSpace
import com.belvarex.foundation.ui.view.VerticalSpace
import com.belvarex.iapbilling.domain.BillingSubscriptionHelper
import com.belvarex.signup.R
import com.belvarex.signup.analytics.SignUpAnalyticsService
import com.belvarex.signup.exploreplans.model.BDSContentCard
import com.belvarex.signup.exploreplans.model.SubscriptionItem
import com.belvarex.signup.planselection.ui.CheckRowText
import com.belvarex.signup.ui.BDSPriceCard
import com.belvarex.signup.ui.getFreeTrialText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing36
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.rememberSnapperFlingBehavior

@Composable
fun BDSMultiplePlanSelection(
    analyticsScreen: AnalyticsScreen? = null,
    config: ExplorePlansScreenConfig,
    onBackPressed: () -> Unit,
    onSubscriptionClicked: (SubscriptionItem) -> Unit,
    onContinueClicked: () -> Unit,
    onPrivacyPolicyClicked: () -> Unit,
    onTermsAndConditionsClicked: () -> Unit,
) {
    // Created once here and passed to both the carousel and its item tracker, so both read the
    // same scroll position; remembering it keeps the position across recompositions.
    val lazyListState = rememberLazyListState()
    // Drives the inner scrolling column and is also handed to `TrackScrollAnalytics`, so the
    // tracker sees exactly what the user scrolled.
    val scrollState = rememberScrollState()
    Box(
        modifier = Modifier.background(
            WWTheme.systemTokens.bgGrey.colorRef
        ),
        contentAlignment = Alignment.TopStart
    ) {
        // While loading, none of the content or callbacks are composed; the loader is centred
        // through its own modifier even though the Box aligns to TopStart.
        if (config.isLoading) Loading(Modifier.align(Alignment.Center))
        else {
            Column(
                modifier = Modifier.padding(
                    start = Spacing16.dimen,
                    end = Spacing16.dimen
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                VerticalSpace(Spacing16.dimen)
                IconButton(
                    onBackPressed,
                    WWIcon.Tintable.arrowLeft,
                    type = IconButtonType.SECONDARY_ELEVATED,
                    contentDescription = stringResource(R.string.accessibility_back_content_description),
                )
                VerticalSpace(Spacing16.dimen)
                TitleLarge(stringResource(R.string.explore_plans_title))
                VerticalSpace(Spacing16.dimen)
                // Only this inner column scrolls, so the back button and title stay pinned above
                // it.
                Column(
                    modifier = Modifier
                        .verticalScroll(scrollState),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Placed inside the scrolling column and given the same `scrollState` that the
                    // column uses.
                    TrackScrollAnalytics(scrollState = scrollState, screen = analyticsScreen)
                    VerticalSpace(Spacing16.dimen)
                    WWText(stringResource(R.string.explore_plans_digital_carousel_title), style = WWTextStyle.headerSmall)
                    VerticalSpace(Spacing12.dimen)
                    ProductCardsCarousel(analyticsScreen, listState = lazyListState)
                    VerticalSpace(Spacing16.dimen)
                    WWText(stringResource(R.string.explore_plans_pricing_title), style = WWTextStyle.headerSmall)
                    VerticalSpace(Spacing16.dimen)
                    // A null item list leaves out the price cards entirely, but the continue
                    // button and links still appear.
                    config.subscriptionItems?.let {
                        PriceCards(analyticsScreen, it, onSubscriptionClicked)
                    }
                    VerticalSpace(Spacing24.dimen)
                    PrimaryButton(
                        onContinueClicked,
                        stringResource(R.string.iap_change_username_continue_text),
                        ButtonSize.LARGE,
                        Modifier.fillMaxWidth()
                    )
                    VerticalSpace(Spacing16.dimen)
                    Links(onPrivacyPolicyClicked, onTermsAndConditionsClicked)
                    VerticalSpace(Spacing36.dimen)
                    ProductDescriptions()
                    // Extra 100dp at the end lets the last bullet rows scroll clear of the bottom
                    // edge.
                    VerticalSpace(100.dp)
                }
            }
        }
    }
}

/**
 * Wraps `CoinLoader` in a Box that takes the caller's modifier, so the parent decides where it
 * sits.
 */
@Composable
private fun Loading(modifier: Modifier) =
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        CoinLoader()
    }

@Composable
private fun Links(
    onPrivacyPolicyClicked: () -> Unit,
    onTermsAndConditionsClicked: () -> Unit
) =
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both texts carry weight 1f, so they split the row width evenly around the 4-unit spacer;
        // with weighted children there is no free space left for `SpaceAround` to share out.
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top
        ) {
            WWText(
                stringResource(R.string.signup_plan_selection_privacy_policy),
                modifier = Modifier
                    .noIndicationClickable(onClick = onPrivacyPolicyClicked)
                    .weight(1.0f),
                style = WWTextStyle.labelMedium,
                textAlign = TextAlign.Center,
                color = WWTheme.systemTokens.textLink
            )

            HorizontalSpace(Spacing4)

            WWText(
                stringResource(R.string.signup_plan_selection_terms_and_conditions),
                modifier = Modifier
                    .noIndicationClickable(onClick = onTermsAndConditionsClicked)
                    .weight(1.0f),
                style = WWTextStyle.labelMedium,
                textAlign = TextAlign.Center,
                color = WWTheme.systemTokens.textLink
            )
        }
        VerticalSpace(Spacing20.dimen)
    }

@Composable
private fun PriceCards(
    screen: AnalyticsScreen?,
    subscriptionItems: List<SubscriptionItem>,
    onSubscriptionClicked: (SubscriptionItem) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(Spacing8.dimen),
        horizontalAlignment = Alignment.Start
    ) {
        // One card per item, in list order; an empty list yields an empty column.
        subscriptionItems.forEach { item ->
            val showFreeTrial = item.freeTrialLength != "0"
            val freeTrial = getFreeTrialText(showFreeTrial, item.freeTrialLength ?: "")
            // A `savingPercent` of 0 gives no saving label; any other value, such as 20, is
            // formatted into the `explore_plans_save` string.
            val savingText = if (item.savingPercent == 0) null
            else stringResource(R.string.explore_plans_save, item.savingPercent)
            BDSPriceCard(
                item.price,
                item.subscriptionLength,
                freeTrial,
                saving = savingText,
                selected = item.selected,
                onClick = {
                    screen?.let { Screen ->
                        SignUpAnalyticsService.trackPriceListClick(
                            Screen,
                            BillingSubscriptionHelper.getOfferPricing(item.offerDetails).billingPeriod
                        )
                    }
                    onSubscriptionClicked(
                        item
                    )
                }
            )
        }
    }
}

@OptIn(ExperimentalSnapperApi::class)
@Composable
private fun ProductCardsCarousel(
    screen: AnalyticsScreen?,
    listState: LazyListState
) {

    // Remembered so the same list survives recompositions and is handed to `TrackItemAnalytics`
    // each time; as a plain ArrayList, changes to it do not trigger recomposition.
    val trackedItemIds = remember {
        ArrayList<Int>()
    }

    // Built from the same `BDSContentCard.contentCards()` call that the LazyRow below uses, so
    // each title lines up with a card in that sequence.
    val trackItemIdList = BDSContentCard.contentCards().map {
        stringResource(it.heading)
    }

    // Receives the carousel's own list state, so the item tracking follows the same scroll
    // position as the row below.
    TrackItemAnalytics(
        lazyListState = listState,
        viewedItemsAnalytics = trackedItemIds,
        screen = screen,
        titles = trackItemIdList
    )
    // Fixed card width, so how many cards fit on screen depends on the screen width rather than on
    // the content.
    val cardWidth = 320.dp
    // The Snapper fling behaviour shares `listState`, so a fling settles with a card snapped into
    // place instead of stopping at an arbitrary offset.
    LazyRow(
        modifier = Modifier.wrapContentSize(),
        state = listState,
        flingBehavior = rememberSnapperFlingBehavior(lazyListState = listState),
        horizontalArrangement = Arrangement.spacedBy(Spacing8.dimen),
    ) {
        // Each card's heading and body are string resource ids resolved here; the bottom padding
        // sits inside the 150dp height rather than adding to it.
        items(BDSContentCard.contentCards()) { card ->
            ContentCard(
                heading = stringResource(card.heading),
                body = stringResource(card.body),
                contentType = ContentCardImageType.Image.Local("", card.image),
                modifier = Modifier
                    .width(cardWidth)
                    .height(150.dp)
                    .padding(bottom = Spacing12.dimen),
            )
        }
    }
}

/**
 * Emits its rows straight into the caller's scrolling column with no container of its own, so
 * alignment and spacing come from that column; there are always four fixed bullet rows.
 */
@Composable
private fun ProductDescriptions() {
    WWText(stringResource(R.string.product_details_title), style = WWTextStyle.headerSmall)
    VerticalSpace(Spacing16.dimen)
    CheckRowText(stringResource(R.string.product_details_list_one))
    CheckRowText(stringResource(R.string.product_details_list_two))
    CheckRowText(stringResource(R.string.product_details_list_three))
    CheckRowText(stringResource(R.string.product_details_list_four))
}
