package com.belvarex.plateiq.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.ButtonState
import com.belvarex.designsystem.button.PrimaryButton

/**
 * The plate's full-width track button: disabled while a track is on its way (it shows loading
 * then) or when nothing is selected.
 */
@Composable
internal fun TrackButton(
    text: String,
    isEnabled: Boolean,
    isLoading: Boolean,
    onTrackClicked: () -> Unit,
) {
    PrimaryButton(
        onClick = onTrackClicked,
        text = text,
        size = ButtonSize.LARGE,
        modifier = Modifier.fillMaxWidth(),
        enabled = isEnabled && !isLoading,
        state = if (isLoading) ButtonState.LOADING else ButtonState.NORMAL,
    )
}
