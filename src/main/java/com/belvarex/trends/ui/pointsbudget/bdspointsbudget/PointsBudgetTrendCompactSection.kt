/*
 * Renders a compact points-budget card: a title card with an info icon wraps a column that holds
 * one row of weekly day bullets with a legend below it. The row draws one column per entry of
 * weekDaysList, each with a day label above an animated bullet whose eating zone comes from
 * currentEatingZoneWeek at the same index. Screen readers get the week from a single
 * contentDescription on the row, while the day labels and the legend are removed from the
 * accessibility tree. The title card's status text is hidden whenever the model reports an empty
 * state.
 */
package com.belvarex.trends.ui.pointsbudget.bdspointsbudget

import android.content.res.Resources
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.trends.analytics.TrendsAnalytics
import com.belvarex.trends.presentation.model.pointsbudget.PointsBudgetAnimationUtil
import com.belvarex.trends.presentation.model.pointsbudget.PointsBudgetCompactSectionUiModel
import com.belvarex.trends.ui.common.TrendsCardIcon
import com.belvarex.trends.ui.common.TrendsTitleCard

@Composable
fun BDSPointsBudgetTrendCompactSection(
  pointsBudgetSectionUiModel: PointsBudgetCompactSectionUiModel,
  onPointsBudgetInfoClicked: () -> Unit,
  modifier: Modifier = Modifier,
  analytics: TrendsAnalytics,
) {
  TrendsTitleCard(
    modifier = modifier.fillMaxWidth().testTag("POINTS_BUDGET_CARD"),
    FontWeight.Medium,
    cardInfo = pointsBudgetSectionUiModel,
    trendsCardIcon = TrendsCardIcon.INFO_ICON,
    hideStatusText = pointsBudgetSectionUiModel.isEmptyState(),
    onInfoIconClicked = onPointsBudgetInfoClicked,
    analytics = analytics,
  ) {
    Column(
      modifier = Modifier.fillMaxWidth().padding(Spacing16.dimen),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      BDSWeeklyPointsBudgetBullets(
        modifier = Modifier.testTag("POINTS_BUDGET_BULLETS_LAYOUT"),
        pointsBudgetSectionUiModel = pointsBudgetSectionUiModel,
      )
      Spacer(modifier = Modifier.size(Spacing8.dimen))
      BDSPointsBudgetLegend(
        modifier =
          Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = false) {
              // The legend is marked invisible to accessibility, so the colours it explains are
              // conveyed only through the row's description.
              invisibleToUser()
            }.testTag("POINTS_BUDGET_LEGEND_LAYOUT"),
      )
    }
  }
}

@Composable
fun BDSWeeklyPointsBudgetBullets(
  modifier: Modifier = Modifier,
  pointsBudgetSectionUiModel: PointsBudgetCompactSectionUiModel,
) {
  // Resources are captured here because the semantics block below is not composable and cannot
  // call stringResource.
  val resources: Resources = LocalContext.current.resources
  Row(
    modifier =
      modifier
        .fillMaxWidth()
        .padding(horizontal = Spacing32.dimen)
        .testTag("POINTS_BUDGET_BULLETS_LAYOUT")
        .semantics {
          // One description covers the whole week, built by the model from these resources.
          contentDescription = pointsBudgetSectionUiModel.getBulletsAda(resources)
        },
    horizontalArrangement = Arrangement.spacedBy(Spacing12.dimen, Alignment.CenterHorizontally),
    verticalAlignment = Alignment.Top,
  ) {
    // The number of columns follows weekDaysList, not currentEatingZoneWeek, and weight(1f) gives
    // every column an equal share of the row's width.
    pointsBudgetSectionUiModel.weekDaysList.forEachIndexed { index, weekDayUiModel ->
      Column(
        modifier = Modifier.weight(1f).testTag("POINTS_BUDGET_BULLET_COLUMN" + index),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        WWText(
          text = stringResource(weekDayUiModel.uiNameResource),
          modifier =
            Modifier
              .testTag("POINTS_BUDGET_WEEK_DAY_LABEL" + index)
              .semantics(mergeDescendants = false) { invisibleToUser() },
          color = WWTheme.systemTokens.textGreyInverse,
          style = WWTextStyle.labelSmall,
          maxLines = 1,
          textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(Spacing4.dimen))
        // The zone list may be shorter than the day list; for example, with 3 recorded zones and 7
        // days, indices 3 to 6 fall back to NO_DATA.
        BDSPointsBudgetBullet(
          modifier =
            Modifier
              .size(Spacing24.dimen)
              .testTag("POINTS_BUDGET_THIS_WEEK_BULLET" + index),
          // Days without a recorded zone are shown as having no data
          eatingZone = pointsBudgetSectionUiModel.currentEatingZoneWeek.getOrNull(index) ?: EatingZone.NO_DATA,
          animationEnabled = true,
          animationDelay = PointsBudgetAnimationUtil.getAnimationDelay(index, pointsBudgetSectionUiModel.currentEatingZoneWeek),
          animationState = pointsBudgetSectionUiModel.itemState,
        )
      }
    }
  }
}
