/*
 * Draws the chart header inside a Box scope, passing the whole current presentation state to
 * GraphHeader with 8 dp horizontal padding and the "line_chart_header" test tag.
 */
package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

internal class GraphHeaderContent(
  private val state: State<com.belvarex.diabetes.glucometrics.presentation.State>
) {
  @Composable
  operator fun invoke(scope: BoxScope) {
    // Because the full state is read here, any new state value recomposes the header.
    GraphHeader(
      state = state.value,
      modifier = Modifier
        .padding(horizontal = 8.dp)
        .testTag("line_chart_header")
    )
  }
}
