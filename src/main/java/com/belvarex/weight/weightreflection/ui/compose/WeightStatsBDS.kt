/*
 * Shows the weight-stats header with a grid of raised data cards for the last 30 days, the last 60
 * days and, when the global-tracking experiment is off, the journey since start. When the
 * experiment is on, the weight-trend section is drawn below the grid in place of the since-start
 * card. The experiment flag is read twice, once for the card list and once for the trend section.
 * Each card's accessibility text comes from the nested helper.
 */
package com.belvarex.weight.weightreflection.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.belvarex.designsystem.cards.CardType
import com.belvarex.foundation.getAppComponent
import com.belvarex.program.experiments.globaltracking.GlobalTrackingExperiment
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.trends.analytics.TrendsAnalytics
import com.belvarex.trends.presentation.model.weight.WeightTrendSectionUiModel
import com.belvarex.trends.ui.weight.WeightTrendSection
import com.belvarex.uicomponents.grid.CardSection
import com.belvarex.uicomponents.grid.DataCardsGrid
import com.belvarex.weight.R
import com.belvarex.weight.common.util.WeightUtil
import com.belvarex.weight.weightlog.ui.compose.SectionHeaderBDS

@Composable
fun WeightStatsBDS(
  sinceStart: String,
  last30DaysData: String,
  last60DaysData: String,
  weightTrendSectionUiModel: WeightTrendSectionUiModel
) {
  val context = LocalContext.current
  val appComponent = getAppComponent(context)
  // The analytics wrapper is built on every recomposition and is passed only to the trend section.
  val analytics = TrendsAnalytics(appComponent.analytics())

  // Declared as a composable because stringResource can only be called during composition.
  @Composable
  fun getWeightStringWithUnitAda(weight: String): String {
    // A value containing "--" is read as having no recorded weight, so the localized no-data text
    // is spoken instead of a formatted weight.
    if (weight.contains("--")) {
      return stringResource(R.string.weight_ada_no_data_recorded)
    }
    return WeightUtil.getWeightStringWithUnitAda(weight)
  }

  val cardSections = mutableListOf(
    CardSection(
      cardType = CardType.Raised,
      title = stringResource(R.string.last_30_days),
      dataPoint = last30DaysData,
      adaDescription = getWeightStringWithUnitAda(last30DaysData)
    ),
    CardSection(
      cardType = CardType.Raised,
      title = stringResource(R.string.last_60_days),
      dataPoint = last60DaysData,
      adaDescription = getWeightStringWithUnitAda(last60DaysData)
    )
  )
  if (!GlobalTrackingExperiment.isEnabled(context)) {
    cardSections.add(
      CardSection(
        cardType = CardType.Raised,
        title = stringResource(R.string.journey_since_start),
        dataPoint = sinceStart,
        adaDescription = getWeightStringWithUnitAda(sinceStart)
      )
    )
  }
  // The read-only copy is what the grid receives, so later changes to the mutable list do not
  // reach it.
  val sections = cardSections.toList()
  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    SectionHeaderBDS(R.string.weight_stats_bds)
    // Three cards per row, the most the list above can hold.
    DataCardsGrid(cardDataList = sections, cardsPerRow = 3)
    if (GlobalTrackingExperiment.isEnabled(context)) {
      // The click handler is empty, so tapping the section does nothing here.
      WeightTrendSection(
        weightTrendSectionUiModel = weightTrendSectionUiModel,
        onClick = {},
        modifier = Modifier
          .padding(vertical = Spacing8.dimen, horizontal = Spacing16.dimen)
          .testTag("WEIGHT_TREND_SECTION_TAG"),
        trendsAnalytics = analytics
      )
    }
  }
}
