/*
 * Renders the last-14-days summary as a lazy-list item, passing Last14DaysSummary the tir
 * percentage, weight change and weight unit from the presentation state.
 */
package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvarex.diabetes.theme.DiabetesTheme

internal class Last14DaysSummaryItem(
  private val state: State<com.belvarex.diabetes.glucometrics.presentation.State>
) {
  @Composable
  operator fun invoke(scope: LazyItemScope) {
    // All three fields are read from state.value during composition, so a new state value
    // recomposes the summary.
    Last14DaysSummary(
      tirPercentage = state.value.last14DaysTir,
      weightChange = state.value.last14DaysWeightChange,
      weightUnit = state.value.weightUnit,
      modifier = Modifier
        .background(DiabetesTheme.colors.sectionBackground)
    )
    // The 20 dp spacer is part of the same item, so the gap scrolls with the summary.
    Spacer(Modifier.size(20.dp))
  }
}
