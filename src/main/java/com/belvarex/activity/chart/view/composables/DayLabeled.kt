/*
 * Draws the row of day initials under the activity chart. Each item gets a square cell followed by
 * an invisible spacer of equal weight. Today's cell shows a filled circle, and selectable days
 * pass their item to onDayClicked. DaysOfTheWeekRow chooses CurrentDayComponent or
 * NotTodayComponent for each item. Both clear their own semantics, so the cell's merged
 * description, built from the item and currentTabIndex, is what accessibility services read.
 */
package com.belvarex.activity.chart.view.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.belvarex.activity.chart.data.model.ChartItem
import com.belvarex.activity.chart.data.model.getAccessibilityDescription
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

@Composable
internal fun DaysOfTheWeekRow(
  calendarItems: List<ChartItem>,
  onDayClicked: (ChartItem) -> Unit = {},
  currentTabIndex: Int = 0
) {
  val context = LocalContext.current
  // Cells and spacers share the row in proportion to their weights, so with seven items the 14
  // weights of 1/14 split the width evenly and the cells fill half of it. The state is remembered
  // across recompositions, and nothing shown here changes it.
  val chartItemWeight = remember {
    mutableFloatStateOf(1F / 14) // Each chartItem is followed by a spacer of the same weight
  }
  Row(
    modifier = Modifier.padding(top = Spacing8.dimen),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
  ) {
    calendarItems.forEach { chartItem ->
      val isToday = chartItem.isToday
      val isSelectable = chartItem.isSelectable

      // aspectRatio(1f) sets the cell's height equal to its weighted width. Clicks are disabled
      // for items that are not selectable.
      Box(
        modifier = Modifier
          .testTag("activity_chart_days_of_week_row_" + chartItem.dayInitial)
          .clickable(enabled = isSelectable) {
            // Only selectable items are passed to onDayClicked.
            if (isSelectable) onDayClicked(chartItem)
          }
          .weight(chartItemWeight.floatValue)
          .aspectRatio(1f)
          .semantics(mergeDescendants = true) {
            // The description takes currentTabIndex, so the same day can be announced differently
            // on each tab.
            contentDescription = chartItem.getAccessibilityDescription(context, currentTabIndex)
          },
        contentAlignment = Alignment.TopStart
      ) {
        when {
          // take(1) keeps only the first character, so an empty dayInitial gives an empty label.
          isToday -> CurrentDayComponent(chartItem.dayInitial.take(1))
          else -> NotTodayComponent(chartItem.dayInitial.take(1))
        }
      }

      // Invisible spacer after each day
      androidx.compose.foundation.layout.Spacer(modifier = Modifier.weight(chartItemWeight.floatValue))
    }
  }
}

@Composable
fun CurrentDayComponent(dayAbbreviation: String = "S") {
  // Today's label sits in a 24-size circle filled with the brand light colour and uses light text.
  Box(
    modifier = Modifier
      .size(Spacing24.dimen)
      .testTag("activity_chart_labeled_day_today")
      .background(
        color = WWTheme.systemTokens.fillBrandLight.colorRef,
        shape = WWShape.RoundedCornerShape(Radius.Full).shape
      ),
    contentAlignment = Alignment.Center
  ) {
    WWText(
      text = dayAbbreviation,
      modifier = Modifier.clearAndSetSemantics { },
      color = WWTheme.systemTokens.textLight,
      style = WWTextStyle.labelSmall
    )
  }
}

@Composable
fun NotTodayComponent(dayAbbreviation: String = "S") {
  // Other days have no background and use grey inverse text, and the box's semantics are cleared
  // too.
  Box(
    modifier = Modifier
      .size(Spacing24.dimen)
      .testTag("activity_chart_labeled_day_not_today")
      .clearAndSetSemantics { },
    contentAlignment = Alignment.Center
  ) {
    WWText(
      text = dayAbbreviation,
      modifier = Modifier.clearAndSetSemantics { },
      color = WWTheme.systemTokens.textGreyInverse,
      style = WWTextStyle.labelSmall
    )
  }
}
