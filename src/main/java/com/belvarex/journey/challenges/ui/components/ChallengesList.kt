/*
 * Renders a pull-to-refresh feed of challenges from an Async list of mixed UI models. Each entry
 * is drawn according to its concrete type: a section header, a horizontal row of earned badges, or
 * a joined or unjoined challenge card. The caller controls loading and refreshing: isLoading
 * drives both the swipe indicator and a loading widget, and the swipe gesture calls onRefresh.
 * Rows appear only while the Async is a Success. Tapping a header's info icon logs an analytics
 * action and opens an info dialog, and tapping a challenge opens its details screen with the
 * challenge's id, time period and rule reference.
 */
package com.belvarex.journey.challenges.ui.components

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.belvarex.analytics.HasAnalytics
import com.belvarex.journey.achievements.ui.components.BadgeItem
import com.belvarex.journey.analytics.MyJourneyAnalytics
import com.belvarex.journey.challenges.presentation.model.ChallengeBaseUiModel
import com.belvarex.journey.challenges.presentation.model.ChallengeHeaderUiModel
import com.belvarex.journey.challenges.presentation.model.ChallengeUiModel
import com.belvarex.journey.challenges.presentation.model.EarnedBadgeUiModel
import com.belvarex.journey.common.components.LoadingWidget
import com.belvarex.journey.theme.MyJourneyTheme
import com.belvarex.rewards.challengedetails.ui.ChallengeDetailsActivity
import com.belvarex.rewards.challenges.presentation.ChallengesInfoFragment

/**
 * The context defaults to the composition's LocalContext, and the header click casts it to
 * AppCompatActivity, so this must be hosted in such an activity for the tooltip to open.
 * shouldAnimate is not used here; it is handed unchanged to each joined card.
 */
@Composable
fun ChallengesList(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    challenges: Async<List<ChallengeBaseUiModel>>,
    context: Context = LocalContext.current,
    shouldAnimate: (isAnimated: Boolean, challengeId: Int) -> Boolean,
    hasAnalytics: HasAnalytics,
    onRefresh: () -> Unit
) {
    // The swipe state is remembered across recompositions and its refreshing flag is set from
    // isLoading each time, so the spinner follows the caller's flag rather than the gesture alone.
    val swipeRefreshState = rememberSwipeRefreshState(isRefreshing = isLoading)
    SwipeRefresh(
        modifier = modifier,
        state = swipeRefreshState,
        onRefresh = { onRefresh() }
    ) {
        // This is not an else branch, so the LazyColumn below is still composed in the same
        // content slot while loading.
        if (isLoading) {
            LoadingWidget(
                modifier = Modifier
                    .fillMaxSize()
                    .testTag("CHALLENGES_LOADING_TAG")
            )
        }
        LazyColumn(modifier = Modifier
            .background(MyJourneyTheme.colors.challengesBg)
            .testTag("CHALLENGES_LAZY_COLUMN_TAG")) {
            // invoke() returns the value the Async holds. The Success check means rows are built
            // only for a completed load; Uninitialized, Loading and Fail states give an empty
            // column with no bottom spacer.
            challenges().let { list ->
                if (challenges is Success) {
                    // Every model becomes its own lazy item with no key, so items are tracked by
                    // position. The index drives the two divider rules below.
                    list?.forEachIndexed { index, challengeBaseUiModel ->
                        item {
                            when (challengeBaseUiModel) {
                                is ChallengeHeaderUiModel -> {
                                    // A separator is drawn above every header except the first.
                                    // For example, [header, challenge, header, challenge] gets a
                                    // spacer and a 4dp divider only above index 2.
                                    if (index != 0) {
                                        Spacer(modifier = Modifier.height(12.dp))
                                        Divider(
                                            modifier = Modifier.height(4.dp),
                                            color = MyJourneyTheme.colors.challengeCardDivider
                                        )
                                    }
                                    // The title is a string resource resolved through the context.
                                    // The click first logs the challenges_tooltip action, then
                                    // shows ChallengesInfoFragment on the activity's support
                                    // fragment manager with a null tag.
                                    ChallengeHeader(
                                        modifier = Modifier.padding(
                                            start = 16.dp,
                                            top = 24.dp,
                                            end = 16.dp
                                        ),
                                        headerTitle = context.getString(challengeBaseUiModel.headerResId),
                                        infoIconVisible = challengeBaseUiModel.infoIconVisible,
                                        onClick = {
                                            MyJourneyAnalytics.trackAction(
                                                analytics = hasAnalytics,
                                                action = "challenges_tooltip"
                                            )
                                            (ChallengesInfoFragment() as DialogFragment).show(
                                                (context as AppCompatActivity).supportFragmentManager,
                                                null
                                            )
                                        }
                                    )
                                }
                                is EarnedBadgeUiModel -> {
                                    // The row scrolls horizontally inside a vertical list item, so
                                    // the two scroll directions don't compete. Each badge is a
                                    // separate lazy item.
                                    LazyRow(modifier = Modifier.testTag("BADGES_SECTION_TAG")) {
                                        challengeBaseUiModel.badgeUiModels.forEach { badge ->
                                            item {
                                                BadgeItem(badge = badge)
                                            }
                                        }
                                    }
                                }
                                is ChallengeUiModel -> {
                                    // isOptedIn() selects the card style. Joined challenges get
                                    // the progress card, and all others get the unjoined layout.
                                    if (challengeBaseUiModel.isOptedIn()) {//joined state
                                        // The tinted background is added only when the joined
                                        // state shows progress. Because padding is chained after
                                        // it below, the tint also fills the 12dp and 16dp padding
                                        // area.
                                        val modifier =
                                            if (challengeBaseUiModel.challengeJoinedState.isProgressVisible) {
                                                Modifier.background(MyJourneyTheme.colors.joinChallengeBg)
                                            } else {
                                                Modifier
                                            }
                                        // The click passes the same three values as the unjoined
                                        // path, so both card styles open the same details screen
                                        // for a given challenge.
                                        JoinedChallenge(
                                            modifier = modifier.padding(
                                                horizontal = 12.dp,
                                                vertical = 16.dp
                                            ),
                                            challenge = challengeBaseUiModel,
                                            shouldAnimate = shouldAnimate,
                                            onClick = {
                                                ChallengeDetailsActivity.startActivity(
                                                    context,
                                                    challengeBaseUiModel.challengeId,
                                                    challengeBaseUiModel.timePeriod,
                                                    challengeBaseUiModel.ruleRef
                                                )
                                            }
                                        )
                                    } else {//unJoined state
                                        // The padded Column is clickable and launches the same
                                        // details screen as the inner card's onClick, so taps on
                                        // the padding margin also open the details.
                                        Column(
                                            modifier = Modifier
                                                .padding(horizontal = 16.dp)
                                                .clickable {
                                                    ChallengeDetailsActivity.startActivity(
                                                        context,
                                                        challengeBaseUiModel.challengeId,
                                                        challengeBaseUiModel.timePeriod,
                                                        challengeBaseUiModel.ruleRef
                                                    )
                                                },
                                            verticalArrangement = Arrangement.Top,
                                            horizontalAlignment = Alignment.Start
                                        ) {

                                            // The vertical padding is on the card itself, so it
                                            // sits inside the clickable column area.
                                            UnJoinedChallenge(
                                                modifier = Modifier.padding(vertical = 16.dp),
                                                challenge = challengeBaseUiModel,
                                                onClick = {
                                                    ChallengeDetailsActivity.startActivity(
                                                        context,
                                                        challengeBaseUiModel.challengeId,
                                                        challengeBaseUiModel.timePeriod,
                                                        challengeBaseUiModel.ruleRef
                                                    )
                                                }
                                            )
                                            // The divider compares against the whole list, not the
                                            // section. An unjoined challenge just before a header
                                            // still gets a 2dp divider, and only the last list
                                            // entry skips it. For example, with 5 entries the
                                            // lastIndex is 4, so index 4 gets none.
                                            if (index < list.lastIndex) {
                                                Divider(
                                                    modifier = Modifier.height(2.dp),
                                                    color = MyJourneyTheme.colors.challengeCardDivider
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // This trailing 30dp spacer is added once after all rows, and only in the
                    // Success branch, so a loaded list never ends flush against the bottom edge.
                    item { Spacer(modifier = Modifier.height(30.dp)) }
                }
            }
        }
    }
}
