/*
 * Renders the activity progress card of the trends screen. It shows a titled card with two rows,
 * one for the current week and one for the previous week, and each row pairs a week label with an
 * animated progress bar. The section model supplies every label, formatted amount, percentage, the
 * deeplink and the accessibility text, each built from the context's Resources. How the card
 * reacts to taps depends on the model's error flag and on whether a retry callback was given.
 */
package com.belvarex.trends.ui.activityprogress.bdsactivityprogress

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.trends.analytics.TrendsAnalytics
import com.belvarex.trends.presentation.model.activityprogress.ActivityProgressSectionUiModel
import com.belvarex.trends.theme.trendsColors
import com.belvarex.trends.ui.common.TrendsCardIcon
import com.belvarex.trends.ui.common.TrendsTitleCard

/**
 * The retry callback is read only when the model reports an error. A normal card uses onClick and
 * analytics instead.
 */
@Composable
fun BdsActivityProgress(
    modifier: Modifier = Modifier,
    activityProgress: ActivityProgressSectionUiModel,
    onClick: (Uri) -> Unit,
    onErrorRetryClicked: (() -> Unit)? = null,
    analytics: TrendsAnalytics
) {
    val context = LocalContext.current
    // This single Resources instance is shared by the deeplink, accessibility, label and activity
    // formatting helpers below.
    val res = context.resources

    // There are three cases. A healthy card is clickable, tagged and carries semantics. An error
    // card with a retry callback is clickable but gets no test tag. An error card without a retry
    // callback is not clickable, is tagged and merges its descendants.
    val cardModifier =
        if (!activityProgress.isError) {
            modifier
                .fillMaxWidth()
                .noIndicationClickable {
                    // The deeplink URI is built when the tap happens, not during composition, so
                    // it reflects the model at that moment.
                    onClick.invoke(activityProgress.getActivityProgressDeeplinkUri(res))
                    // The tap is tracked only after the onClick callback returns.
                    analytics.trackAction("activity_trend_card_tap")
                }.semantics(false) {
                    // Without a weekly goal, announce that no goal is set
                    if (activityProgress.weeklyGoal == 0) {
                        // Any nonzero goal, negative ones included, leaves the description unset,
                        // so the children's own semantics are read instead.
                        contentDescription = activityProgress.getNoGoalSetADA(res)
                    }
                }.testTag("ACTIVITY_PROGRESS_CARD")
        } else {
            // In this branch the card has no test tag, so UI tests looking for
            // ACTIVITY_PROGRESS_CARD will not find it.
            if (onErrorRetryClicked != null) {
                modifier
                    .fillMaxWidth()
                    .noIndicationClickable {
                        onErrorRetryClicked.invoke()
                    }
            } else {
                // No retry action: merge the card's content into one accessibility node
                modifier
                    .fillMaxWidth()
                    .testTag("ACTIVITY_PROGRESS_CARD")
                    .semantics(true) {}
            }
        }

    // FontWeight.Medium is passed by position as the second argument. The model doubles as
    // cardInfo for the title and status. shouldHideStatus can suppress the status text.
    TrendsTitleCard(
        modifier = cardModifier,
        FontWeight.Medium,
        cardInfo = activityProgress,
        trendsCardIcon = TrendsCardIcon.NONE,
        hideStatusText = activityProgress.shouldHideStatus,
        analytics = analytics
    ) {
        // The padding is uneven: 12 on top, 16 on the other three sides.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(
                    start = Spacing16.dimen,
                    top = Spacing12.dimen,
                    end = Spacing16.dimen,
                    bottom = Spacing16.dimen
                )
        ) {
            // The 1f and 4f weights give the label one fifth of the row width and the progress bar
            // four fifths. The same split is repeated in the previous-week row so both bars line
            // up.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Offset 0 picks the week ending at the model's dates. The second row asks for
                // offset 1, the week before. Both force a line break so the label fits its narrow
                // column.
                val currentWeekLabel = activityProgress.getWeekLabel(
                    startDate = activityProgress.startDate,
                    endDate = activityProgress.endDate,
                    weekOffset = 0,
                    forceNewLine = true
                )

                WWText(
                    text = currentWeekLabel,
                    modifier =
                        Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .testTag("ACTIVITY_PROGRESS_CURRENT_WEEK_LABEL")
                            .align(Alignment.CenterVertically),
                    color = WWTheme.systemTokens.textDarkInverse,
                    textStyle = WWTextStyle.labelSmall,
                    textAlign = TextAlign.Start
                )
                Column(
                    modifier =
                        Modifier
                            .weight(4f)
                            .padding(start = Spacing4.dimen, top = Spacing4.dimen)
                ) {
                    // The model is passed both as receiver and as the first argument, together
                    // with this week's raw value, to produce the text drawn on the bar.
                    val currentWeekActivity =
                        activityProgress.formattedActivity(activityProgress, activityProgress.currentWeek, res)
                    // The current week uses the brand fill with light text and an explicit 750 ms
                    // animation. Both bars share the model's animationState, so they start
                    // together.
                    BdsActivityProgressIndicator(
                        backgroundColor = WWTheme.trendsColors.activityProgressIndicatorBackground,
                        foregroundBrush = SolidColor(WWTheme.systemTokens.fillBrandLight.colorRef),
                        targetPercentage = activityProgress.currentWeekProgress,
                        animationState = activityProgress.animationState,
                        modifier = Modifier.height(Spacing20.dimen),
                        animationDuration = 750,
                        activityProgress = currentWeekActivity,
                        activityProgressTextColor = WWTheme.systemTokens.textLight
                    )
                }
            }

            // The gap between rows is 12 when the model flags the current week, otherwise 4.
            Spacer(Modifier.height(if (activityProgress.isCurrentWeek) Spacing12.dimen else Spacing4.dimen))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The previous week's label is built from the same start and end dates. Only the
                // offset differs.
                val lastWeekLabel = activityProgress.getWeekLabel(
                    startDate = activityProgress.startDate,
                    endDate = activityProgress.endDate,
                    weekOffset = 1,
                    forceNewLine = true
                )

                WWText(
                    text = lastWeekLabel,
                    modifier =
                        Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .testTag("ACTIVITY_PROGRESS_LAST_WEEK_LABEL")
                            .align(Alignment.CenterVertically),
                    color = WWTheme.systemTokens.textDarkInverse,
                    textStyle = WWTextStyle.labelSmall,
                    textAlign = TextAlign.Start
                )
                Column(
                    modifier =
                        Modifier
                            .weight(4f)
                            .padding(start = Spacing4.dimen, top = Spacing4.dimen)
                ) {
                    // The previous week's amount is formatted the same way as the current week's,
                    // using lastWeek.
                    val lastWeekActivity =
                        activityProgress.formattedActivity(activityProgress, activityProgress.lastWeek, res)
                    // The previous week uses a disabled-secondary fill with dark text. No
                    // animationDuration is passed, so the indicator's default duration applies.
                    BdsActivityProgressIndicator(
                        backgroundColor = WWTheme.trendsColors.activityProgressIndicatorBackground,
                        foregroundBrush = SolidColor(WWTheme.systemTokens.fillDisabledSecondary.colorRef),
                        targetPercentage = activityProgress.lastWeekProgress,
                        animationState = activityProgress.animationState,
                        modifier = Modifier.height(Spacing20.dimen),
                        activityProgress = lastWeekActivity,
                        activityProgressTextColor = WWTheme.systemTokens.textDarkInverse
                    )
                }
            }
        }
    }
}
