/*
 * Renders a water trend card: a narrow left column of week labels beside a row of weekday columns,
 * each column holding a day name, a cup for the current week and a cup for the previous week.
 * Every column stacks the same parts: a one-line caption, an 8dp spacer, a weighted box, a 12dp
 * spacer and a second weighted box. Because of this, each label's box lines up with its row of
 * cups. All text, percentages, animation delays and the shared itemState come from
 * WaterTrendSectionUiModel, indexed by each day's position in weekDaysList.
 */
package com.belvarex.trends.ui.water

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
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.typography.legacy.Caption0
import com.belvarex.designsystem.typography.legacy.Caption1
import com.belvarex.theme.WWTheme
import com.belvarex.trends.R
import com.belvarex.trends.analytics.TrendsAnalytics
import com.belvarex.trends.presentation.model.water.WaterTrendSectionUiModel
import com.belvarex.trends.theme.trendsColors
import com.belvarex.trends.ui.common.TrendsTitleCard

/**
 * Water trend section consists of this components:
 * Weekday labels
 * The current week cups status
 * The last week cups status
 * */
@Composable
fun WaterTrendSection(
    waterTrendSectionUiModel: WaterTrendSectionUiModel,
    modifier: Modifier = Modifier,
    analytics: TrendsAnalytics
) {
    TrendsTitleCard(
        modifier = modifier.fillMaxWidth().testTag("WATER_TREND_CARD"),
        cardInfo = waterTrendSectionUiModel,
        analytics = analytics
    ) {
        // IntrinsicSize.Max gives the row a fixed height equal to its tallest child's intrinsic
        // height. The fillMaxHeight children below then get a bounded height that their weight(1f)
        // boxes can split.
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp).height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weights total 5, so this column gets at most one fifth of the row's width and
            // the day row gets four fifths. With fill = false the column may stay narrower than
            // its share.
            Column(
                modifier = Modifier.fillMaxHeight().weight(1f, fill = false),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Invisible placeholder so the week labels line up with the weekday row
                // and the enclosing [Modifier.weight] of a water cup.
                Caption1(
                    text = `$InternalALPlugin`.getStringCompose(R.string.trends_week_day_monday),
                    modifier = Modifier.semantics { invisibleToUser() },
                    color = Color.Transparent,
                    fontWeight = FontWeight.W500,
                    textAlign = TextAlign.Center
                )
                // This matches the 8dp spacer under each weekday caption, so both label boxes
                // start at the same height as the cup boxes.
                Spacer(Modifier.height(8.dp))
                // Each label box takes half of the height left after the caption and spacers, like
                // each cup box. The label is therefore centred on its row of cups.
                Box(modifier = Modifier.weight(weight = 1f), contentAlignment = Alignment.Center) {
                    // weekOffset 0 selects the current week, using the same startDate and endDate
                    // as the offset-1 label below.
                    Caption0(
                        text = waterTrendSectionUiModel.getWeekLabel(
                            startDate = waterTrendSectionUiModel.startDate,
                            endDate = waterTrendSectionUiModel.endDate,
                            weekOffset = 0,
                            false
                        ),
                        modifier = Modifier.testTag("WATER_TREND_CARD_THIS_WEEK_LABEL"),
                        fontWeight = FontWeight.Medium,
                        color = WWTheme.wwColors.ww560
                    )
                }
                // This matches the 12dp spacer between the two cup boxes in every weekday column.
                Spacer(Modifier.height(12.dp))
                Box(modifier = Modifier.weight(weight = 1f), contentAlignment = Alignment.Center) {
                    // weekOffset 1 gives the previous week's label, which sits beside the lower
                    // row of cups.
                    Caption0(
                        text = waterTrendSectionUiModel.getWeekLabel(
                            startDate = waterTrendSectionUiModel.startDate,
                            endDate = waterTrendSectionUiModel.endDate,
                            weekOffset = 1,
                            false
                        ),
                        modifier = Modifier.testTag("WATER_TREND_CARD_LAST_WEEK_LABEL"),
                        fontWeight = FontWeight.Medium,
                        color = WWTheme.wwColors.ww560
                    )
                }
            }

            // The weight of 4 takes four times the label column's share, and the default fill
            // keeps the full share. SpaceBetween places the first and last day columns at the
            // row's edges.
            Row(
                modifier = Modifier
                    .weight(4f)
                    .padding(start = 8.dp)
                    .fillMaxHeight(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // One column is drawn per weekDaysList entry, and index picks both weeks' data, so
                // the model's functions must accept every index of this list. An empty list leaves
                // only the week labels.
                waterTrendSectionUiModel.weekDaysList.forEachIndexed { index, weekDay ->
                    Column(
                        modifier = Modifier.fillMaxHeight(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The day name stays visible but is hidden from accessibility. maxLines =
                        // 1 keeps a long name from wrapping and growing the header above the label
                        // column's placeholder. For the first entry the tag is
                        // WATER_TREND_CARD_WEEKDAY0.
                        Caption1(
                            text = `$InternalALPlugin`.getStringCompose(weekDay.uiNameResource),
                            modifier = Modifier
                                .testTag("WATER_TREND_CARD_WEEKDAY$index")
                                .semantics { invisibleToUser() },
                            fontWeight = FontWeight.W500,
                            maxLines = 1,
                            color = WWTheme.trendsColors.cardWeekdayColor,
                            textAlign = TextAlign.Center
                        )

                        Spacer(Modifier.height(8.dp))

                        // fill = true makes the box take its full half of the remaining height,
                        // and the fixed-size cup is centred inside it.
                        Box(
                            modifier = Modifier.weight(weight = 1f, fill = true),
                            contentAlignment = Alignment.Center
                        ) {
                            // Only the current-week cup receives a per-index animationDelay. It
                            // keeps WaterCup's default waterColor.
                            WaterCup(
                                percentage = waterTrendSectionUiModel.waterPercentageCurrentWeek(index),
                                modifier = Modifier
                                    .width(24.dp)
                                    .height(30.dp)
                                    .testTag("WATER_TREND_CARD_THIS_WEEK_WATER_CUPS$index"),
                                animationDelay = waterTrendSectionUiModel.getCurrentWeekAnimationDelay(index),
                                itemState = waterTrendSectionUiModel.itemState
                            )
                        }

                        // This gap is the same 12dp as in the label column, so the lower cups stay
                        // level with the last-week label.
                        Spacer(Modifier.height(12.dp))

                        Box(
                            modifier = Modifier.weight(weight = 1f, fill = true),
                            contentAlignment = Alignment.Center
                        ) {
                            // The previous-week cup passes no animationDelay. It is drawn with
                            // ww11060 at 0.6 alpha, unlike the current-week cup above, and shares
                            // the same itemState.
                            WaterCup(
                                percentage = waterTrendSectionUiModel.waterPercentagePreviousWeek(index),
                                modifier = Modifier
                                    .width(24.dp)
                                    .height(30.dp)
                                    .testTag("WATER_TREND_CARD_LAST_WEEK_WATER_CUPS$index"),
                                waterColor = WWTheme.wwColors.ww11060.copy(alpha = .6f),
                                itemState = waterTrendSectionUiModel.itemState
                            )
                        }
                    }
                }
            }
        }
    }
}
