/*
 * Renders the dailyTir section as a lazy-list item with the theme's section background, reading
 * its data from the observed presentation state, and follows it with a 20 dp gap.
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

internal class DailyTirItem(
  private val state: State<com.belvarex.diabetes.glucometrics.presentation.State>
) {
  @Composable
  operator fun invoke(scope: LazyItemScope) {
    // Reading state.value during composition subscribes this item to the state, so it recomposes
    // whenever the state holder gets a new value.
    DailyTir(
      state.value.dailyTir,
      Modifier
        .background(DiabetesTheme.colors.sectionBackground)
    )
    // The spacer sits inside the same item, so the gap scrolls with the section.
    Spacer(Modifier.size(20.dp))
  }
}
