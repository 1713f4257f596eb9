package com.belvarex.e2etrackingflow.presentation

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.presentation.ui.AlertButton

/**
 * Dialog that notifies a user that the recipe has changed and what the implications might be.
 *
 * @param isCancellable defines whether the dialog is cancellable or not.
 * @param onConfirmButtonClicked is used to determine the consequences of tapping on the CONFIRM button.
 * @param onCancelButtonClicked is used to determine the consequences of tapping on the CANCEL button.
 */
@Composable
fun EditRecipeAlertDialog(
    isCancellable: Boolean = false,
    onConfirmButtonClicked: () -> Unit,
    onCancelButtonClicked: () -> Unit
) =
    AlertDialog(
        onDismissRequest = onCancelButtonClicked,
        confirmButton = {
            AlertButton(
                text = R.string.edit_recipe_confirmation_dialog_positive,
                onClickAction = onConfirmButtonClicked
            )
        },
        dismissButton = {
            AlertButton(
                text = R.string.edit_recipe_confirmation_dialog_negative,
                onClickAction = onCancelButtonClicked
            )
        },
        title = {
            Text(text = stringResource(id = R.string.edit_recipe_confirmation_dialog_title_short))
        },
        text = {
            Text(text = stringResource(id = R.string.edit_recipe_confirmation_dialog_message))
        },
        properties = DialogProperties(
            dismissOnBackPress = isCancellable,
            dismissOnClickOutside = isCancellable
        )
    )
