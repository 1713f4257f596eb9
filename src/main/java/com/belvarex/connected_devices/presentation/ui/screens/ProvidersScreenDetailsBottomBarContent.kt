/*
 * Composable bottom-bar content that stacks a full-width primary button above a full-width text
 * button. Both labels come from string resources through the held Context each time it composes.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belvarex.connected_devices.presentation.R
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.button.TextButton

private class ProvidersScreenDetailsBottomBarContent(
  private val onBottomCtaClick: () -> Unit,
  private val context: Context
) : @Composable ((RowScope) -> Unit) {
  @Composable
  override fun invoke(bottomAppBar: RowScope) {
    // Fills the bar's height and spreads the spare space evenly around the two buttons, which
    // align to the start edge.
    Column(
      modifier = Modifier.fillMaxHeight(),
      verticalArrangement = Arrangement.SpaceEvenly,
      horizontalAlignment = Alignment.Start
    ) {
      PrimaryButton(
        onClick = onBottomCtaClick,
        text = context.getString(R.string.providers_list_onboarding_cta_done),
        size = ButtonSize.LARGE,
        modifier = Modifier.fillMaxWidth()
      )
      // Runs the same callback as the primary button, so both buttons lead to the same handling
      // and differ only in label and style.
      TextButton(
        onClick = onBottomCtaClick,
        text = context.getString(R.string.providers_list_onboarding_cta_skip),
        size = ButtonSize.LARGE,
        modifier = Modifier.fillMaxWidth()
      )
    }
  }
}
