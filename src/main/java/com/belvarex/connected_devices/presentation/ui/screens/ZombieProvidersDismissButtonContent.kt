/*
 * Composable content for a legacy text button that runs the dismiss callback when clicked.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvarex.connected_devices.presentation.R
import com.belvarex.designsystem.button.legacy.text.WWTextButton

private class ZombieProvidersDismissButtonContent(
  private val onDismissZombieProvidersMessage: () -> Unit
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    WWTextButton(
      onClick = onDismissZombieProvidersMessage,
      text = stringResource(R.string.ok).uppercase()
    )
  }
}
