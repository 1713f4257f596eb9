package com.belvarex.designsystem.dialogs

import androidx.compose.runtime.Composable
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.DestructiveButton
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.button.TextButton
import com.belvarex.theme.WWTheme
import androidx.compose.material3.AlertDialog as MaterialAlertDialog

/**
 * An alert dialog with a title, a text and one or two buttons; each button is drawn as its
 * [DialogButton.Type] says. The caller decides when it is shown and what dismissing it does.
 */
@Composable
fun AlertDialog(
    onDismissRequest: () -> Unit,
    title: @Composable () -> Unit,
    text: @Composable () -> Unit,
    dialogButton: DialogButton,
    secondaryDialogButton: DialogButton? = null,
) {
    MaterialAlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = { AlertDialogButton(dialogButton) },
        dismissButton = secondaryDialogButton?.let { { AlertDialogButton(it) } },
        title = title,
        text = text,
        containerColor = WWTheme.systemTokens.fillSheet.colorRef,
    )
}

@Composable
private fun AlertDialogButton(button: DialogButton) {
    when (button.type) {
        DialogButton.Type.Primary -> PrimaryButton(button.onClick, button.text, ButtonSize.SMALL)
        DialogButton.Type.Destructive -> DestructiveButton(button.onClick, button.text, ButtonSize.SMALL)
        DialogButton.Type.Text -> TextButton(button.onClick, button.text, ButtonSize.SMALL)
    }
}
