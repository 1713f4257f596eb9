/*
 * Wraps a click callback as a composable lambda that draws an IconButton with an empty content
 * slot, tagged "back_button" for UI tests.
 */
package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

internal class BackButton(private val backButtonClick: () -> Unit) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    IconButton(
      onClick = backButtonClick,
      modifier = Modifier.testTag("back_button")
    ) { }
  }
}
