/*
 * Lays out a full-width, large primary track button whose enabled state and look follow the
 * loading flag. While loading, the button is disabled and shows its loading state, whatever the
 * enabled flag says.
 */
package com.belvarex.plateiq.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.ButtonState
import com.belvarex.designsystem.button.PrimaryButton

class TrackButtonRow(
  private val isTrackButtonEnabled: Boolean,
  private val isTrackLoading: Boolean,
  private val onTrackClicked: () -> Unit,
  private val trackButtonText: String
) : @Composable (RowScope) -> Unit {
  @Composable
  override fun invoke(rowScope: RowScope) {
    // With enabled true and loading true, this is false and the state is LOADING. With enabled
    // true and loading false, it is true and the state is NORMAL.
    val isEnabled = isTrackButtonEnabled && isTrackLoading.not()
    val buttonSize: ButtonSize = ButtonSize.LARGE
    val buttonState: ButtonState = if (isTrackLoading) ButtonState.LOADING else ButtonState.NORMAL

    PrimaryButton(
      onTrackClicked,
      trackButtonText,
      buttonSize,
      Modifier.fillMaxWidth(),
      enabled = isEnabled,
      state = buttonState
    )
  }
}
