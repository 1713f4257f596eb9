package com.belvarex.myday.refresh.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.DestructiveButton
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.typography.WWText
import com.belvarex.myday.R
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

/**
 * Renders an alert dialog asking for user confirmation to delete a meal log item
 *
 * @param resetStateKey: Key used to identify if the state variables must be reset. Whenever this
 * key changes all states will be reset and the corresponding listeners will be recomposed.
 * @param onDismiss: Callback executed when the user cancels the operation or dismiss the dialog
 * @param onConfirm: Callback executed when the user confirms the deletion of the meal log item
 */
@Composable
fun MealLogDeleteItemAlertDialog(
    resetStateKey: Any?,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // Confirmation button state. If clicked, will be "disabled" to avoid multiple interactions
    val (isConfirmButtonEnabled, setIsConfirmButtonEnabled) = remember(resetStateKey) { mutableStateOf(true) }

    // Tapping outside or pressing back goes to onDismiss, the same callback as the cancel button,
    // so callers cannot tell the two apart.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            WWText(
                text = stringResource(R.string.meal_log_delete_item_confirmation_title),
                textStyle = WWTextStyle.headerLarge
            )
        },
        text = {
            WWText(text = stringResource(R.string.meal_log_delete_item_confirmation_body))
        },
        buttons = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Spacing24.dimen,
                        top = Spacing8.dimen,
                        end = Spacing24.dimen,
                        bottom = Spacing24.dimen
                    ),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Cancel stays enabled after confirming, so onDismiss can still fire while the
                // deletion runs.
                TextButton(
                    onClick = onDismiss,
                    text = stringResource(R.string.meal_log_delete_item_confirmation_cancel),
                    size = ButtonSize.LARGE
                )

                Spacer(modifier = Modifier.width(Spacing16.dimen))

                // Remembered on the setter and onConfirm so the lambda handed to DestructiveButton
                // keeps its identity across recompositions; a new onConfirm instance yields a new
                // lambda.
                val onConfirmClicked = remember(setIsConfirmButtonEnabled, onConfirm) {
                    {
                        // Disabling before calling onConfirm means a second tap that lands before
                        // recomposition is still delivered, but after recomposition the button no
                        // longer accepts clicks, so the deletion is not requested again for the
                        // same resetStateKey.
                        setIsConfirmButtonEnabled(false)
                        // The dialog never re-enables the button itself; only a change of
                        // resetStateKey resets it to enabled, so a caller whose deletion fails
                        // must pass a new key to allow another try.
                        onConfirm()
                    }
                }

                DestructiveButton(
                    onClick = onConfirmClicked,
                    text = stringResource(R.string.meal_log_delete_item_confirmation_confirm),
                    size = ButtonSize.LARGE,
                    enabled = isConfirmButtonEnabled
                )
            }
        },
        modifier = Modifier
            .clip(RoundedCornerShape(Spacing32.dimen))
    )
}

@Composable
@Preview(showBackground = true, device = Devices.PIXEL_4)
fun MealLogDeleteItemAlertDialogPreview() {
     // A constant key keeps the confirm button enabled in the preview, since no click ever happens
     // there.
     MealLogDeleteItemAlertDialog(
        resetStateKey = true,
        onDismiss = { },
        onConfirm = { }
    )
}
