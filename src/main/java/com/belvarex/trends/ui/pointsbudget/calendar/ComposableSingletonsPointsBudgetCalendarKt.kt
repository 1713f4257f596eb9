/*
 * Holds one composable lambda, created once when the object initializes, that renders
 * BDSPointsBudgetLegend at full width with small body text.
 */
package com.belvarex.trends.ui.pointsbudget.calendar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.trends.ui.pointsbudget.bdspointsbudget.BDSPointsBudgetLegend

object ComposableSingletonsPointsBudgetCalendarKt {
  /**
   * Set only in init, so every caller shares this same lambda.
   */
  internal val pointsBudgetLegend: @Composable () -> Unit

  init {
    pointsBudgetLegend = {
      BDSPointsBudgetLegend(
        modifier = Modifier.fillMaxWidth(),
        textStyle = WWTextStyle.bodySmall,
      )
    }
  }
}
