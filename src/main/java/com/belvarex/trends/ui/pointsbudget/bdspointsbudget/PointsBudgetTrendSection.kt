/*
 * Renders a points-budget trend card with two rows of day bullets, one for the current week and
 * one for the previous week, each headed by a week label. BDSPointsBudgetTrendSection wraps the
 * content in a TrendsTitleCard. It makes the whole card tappable only in the error state when a
 * retry callback exists, and stacks the bullet grid above a legend.
 * BDSExpandedWeeklyPointsBudgetBullets reads the model's dates, weekDaysList and the two
 * eating-zone lists, and places a label column beside one column per weekday. Both bullet rows
 * receive the model's animationState, but only the current-week row has animation enabled.
 */
package com.belvarex.trends.ui.pointsbudget.bdspointsbudget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.trends.R
import com.belvarex.trends.analytics.TrendsAnalytics
import com.belvarex.trends.presentation.model.pointsbudget.PointsBudgetAnimationUtil
import com.belvarex.trends.presentation.model.pointsbudget.PointsBudgetSectionUiModel
import com.belvarex.trends.ui.common.TrendsCardIcon
import com.belvarex.trends.ui.common.TrendsTitleCard

/**
 * Passes the model to TrendsTitleCard as cardInfo and hides the status text whenever
 * isEmptyState() returns true. The caller's modifier starts the chain, so anything it sets is
 * applied before fillMaxWidth, the card tag and the click handling.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BDSPointsBudgetTrendSection(
    pointsBudgetSectionUiModel: PointsBudgetSectionUiModel,
    icon: TrendsCardIcon = TrendsCardIcon.NONE,
    onInfoIconClicked: () -> Unit = {},
    onErrorRetryClicked: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    analytics: TrendsAnalytics
) {
    // Both conditions must hold. For example, isError true with a null callback leaves retry
    // disabled, so taps on the error card do nothing.
    val isErrorRetryEnabled = pointsBudgetSectionUiModel.isError && onErrorRetryClicked != null
    val pointsBudgetTrendModifier = modifier
        .fillMaxWidth()
        .testTag("POINTS_BUDGET_CARD")
        .then(
            Modifier.clickable(enabled = isErrorRetryEnabled) {
                onErrorRetryClicked?.invoke()
            }
        )
    TrendsTitleCard(
        modifier = pointsBudgetTrendModifier,
        cardInfo = pointsBudgetSectionUiModel,
        trendsCardIcon = icon,
        hideStatusText = pointsBudgetSectionUiModel.isEmptyState(),
        onInfoIconClicked = onInfoIconClicked,
        analytics = analytics
    ) {
        // Pads the content by 16 on every side and puts 16 between the bullet grid and the legend.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Spacing16.dimen),
            verticalArrangement = Arrangement.spacedBy(Spacing16.dimen),
            horizontalAlignment = Alignment.Start
        ) {
            BDSExpandedWeeklyPointsBudgetBullets(
                modifier = Modifier.testTag("POINTS_BUDGET_BULLETS_LAYOUT"),
                pointsBudgetSectionUiModel = pointsBudgetSectionUiModel
            )
            // The legend is hidden from screen readers, so spoken meaning comes only from the
            // week-label content descriptions set in the bullets layout.
            BDSPointsBudgetLegend(
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics { invisibleToUser() }
                    .testTag("POINTS_BUDGET_LEGEND_LAYOUT")
            )
        }
    }
}

/**
 * Splits the row between a week-label column and a day grid by weights 1 and 4; with fill false,
 * the label column may take less than its share. Height IntrinsicSize.Max makes the row as tall as
 * its tallest child, so every fillMaxHeight column gets the same height and the weighted boxes
 * line up across columns.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BDSExpandedWeeklyPointsBudgetBullets(
    modifier: Modifier = Modifier,
    pointsBudgetSectionUiModel: PointsBudgetSectionUiModel
) {

    // Resources are read here because the semantics lambdas below are not composable and cannot
    // read LocalContext themselves.
    val resources = LocalContext.current.resources

    // Inside this block, startDate, endDate, weekDaysList, currentEatingZoneWeek,
    // previousEatingZoneWeek and animationState resolve against the model.
    with(pointsBudgetSectionUiModel) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .testTag("POINTS_BUDGET_BULLETS_LAYOUT"),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Mirrors each day column's structure: a caption line, an 8 spacer, a weighted box, a
            // 16 spacer and a second weighted box. Each week label therefore sits beside its own
            // bullet row.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1.0f, fill = false)
                    .testTag("POINTS_BUDGET_WEEK_LABEL_LAYOUT"),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Hidden placeholder so the week labels line up with the day-name row
                WWText(
                    text = stringResource(id = R.string.trends_week_day_monday),
                    style = WWTextStyle.caption,
                    color = WWTheme.systemTokens.fillNone,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .testTag("POINTS_BUDGET_INVISIBLE_WEEK_LABEL")
                        .semantics { invisibleToUser() }
                )
                // Matches the 8 spacer under each day name in the day columns.
                Spacer(modifier = Modifier.height(Spacing8.dimen))
                // getWeekLabel is called with position 0 for the current-week label and position 1
                // for the previous-week label, and both calls pass isInCurrent as true.
                val posOfSundayInList = 0
                val isInCurrent = true

                val today = getWeekLabel(
                    startDate,
                    endDate,
                    posOfSundayInList,
                    isInCurrent
                )
                // Each weight(1f) box takes half the height left after the text and spacers, the
                // same share as the bullet boxes in each day column.
                Box(modifier = Modifier.weight(1.0f).fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
                    WWText(
                        text = today,
                        style = WWTextStyle.labelSmall,
                        color = WWTheme.systemTokens.textDarkInverse,
                        modifier = Modifier
                            .semantics {
                                // The spoken description is built from the visible label text, so
                                // it changes whenever the label does.
                                contentDescription = getCurrentWeekBulletsAda(resources, today)
                            }
                            .testTag("POINTS_BUDGET_THIS_WEEK_LABEL")
                    )
                }

                // Matches the 16 spacer between the two bullet rows in each day column.
                Spacer(modifier = Modifier.height(Spacing16.dimen))
                val posOfLastsun = 1

                val lastWeekSunday = getWeekLabel(
                    startDate,
                    endDate,
                    posOfLastsun,
                    isInCurrent
                )
                // Unlike the current-week label, this one replaces its semantics entirely, so its
                // test tag has to be set inside the clearAndSetSemantics block next to the
                // description.
                Box(modifier = Modifier.weight(1.0f).fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
                    WWText(
                        text = lastWeekSunday,
                        style = WWTextStyle.labelSmall,
                        color = WWTheme.systemTokens.textDarkInverse,
                        modifier = Modifier
                            .clearAndSetSemantics {
                                testTag = "POINTS_BUDGET_LAST_WEEK_LABEL"
                                contentDescription = getPreviousWeekBulletsAda(resources, lastWeekSunday)
                            }
                    )
                }

            }
            // Weight 4 gives the grid most of the width. SpaceBetween places the first and last
            // day columns at the edges and spreads the rest evenly.
            Row(
                modifier = Modifier
                    .weight(4.0f)
                    .padding(start = Spacing8.dimen)
                    .fillMaxHeight(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The index ties each day to the same position in both eating-zone lists and in
                // the test tags; index 3, for example, reads element 3 of each week list.
                for ((index, day) in weekDaysList.withIndex()) {
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .testTag(
                                "POINTS_BUDGET_BULLET_COLUMN" + index
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Day names are hidden from screen readers, and maxLines 1 keeps a long
                        // name from wrapping and making this column taller than the others.
                        WWText(
                            text = stringResource(day.uiNameResource),
                            style = WWTextStyle.labelSmall,
                            color = WWTheme.systemTokens.textGreyInverse,
                            textAlign = TextAlign.Center,
                            maxLines = 1,
                            modifier = Modifier.testTag(
                                "POINTS_BUDGET_WEEK_DAY_LABEL" + index
                            )
                                .semantics { invisibleToUser() }
                        )

                        Spacer(modifier = Modifier.height(Spacing8.dimen))

                        Box(modifier = Modifier.weight(1.0f), contentAlignment = Alignment.Center) {
                            // getOrNull falls back to NO_DATA when the week list is shorter than
                            // weekDaysList; a list of three zones shows NO_DATA from index 3 on.
                            // The delay comes from the index and the current week's zones.
                            BDSPointsBudgetBullet(
                                modifier = Modifier
                                    .size(Spacing24.dimen)
                                    .testTag(
                                        "POINTS_BUDGET_THIS_WEEK_BULLET" +
                                                index
                                    ),
                                eatingZone = this@with.currentEatingZoneWeek.getOrNull(
                                    index
                                ) ?: EatingZone.NO_DATA,
                                animationEnabled = true,
                                animationDelay = PointsBudgetAnimationUtil.getAnimationDelay(
                                    index,
                                    this@with.currentEatingZoneWeek
                                ),
                                animationState = animationState,
                            )
                        }

                        Spacer(modifier = Modifier.height(Spacing16.dimen))

                        Box(modifier = Modifier.weight(1.0f), contentAlignment = Alignment.Center) {
                            // Previous-week bullets have animation disabled and zero delay, but
                            // receive the same animationState as the current-week row and use the
                            // same NO_DATA fallback.
                            BDSPointsBudgetBullet(
                                modifier = Modifier
                                    .size(Spacing24.dimen)
                                    .testTag(
                                        "POINTS_BUDGET_LAST_WEEK_BULLET" + index
                                    ),
                                eatingZone = this@with.previousEatingZoneWeek.getOrNull(
                                    index
                                ) ?: EatingZone.NO_DATA,
                                animationEnabled = false,
                                animationDelay = 0,
                                animationState = animationState
                            )
                        }

                    }
                }
            }
        }
    }
}
