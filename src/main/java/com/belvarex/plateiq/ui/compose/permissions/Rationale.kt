/*
 * Shows a dialog that explains why a permission is needed, with the given title and text. Its
 * single OK button calls back to request the permission.
 */
package com.belvarex.plateiq.ui.compose.permissions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvarex.designsystem.dialogs.AlertDialog
import com.belvarex.designsystem.dialogs.DialogButton
import com.belvarex.designsystem.typography.WWText
import com.belvarex.plateiq.R
import com.belvarex.theme.typography.WWTextStyle

@Composable
internal fun Rationale(title: String, text: String, onRequestPermission: () -> Unit) {
    // The dismiss callback does nothing, so the OK button is the only action this code wires up,
    // and it calls onRequestPermission directly.
    AlertDialog(
        onDismissRequest = {
            // no-op
        },
        title = {
            WWText(text = title, style = WWTextStyle.headerLarge)
        },
        text = {
            WWText(text = text, style = WWTextStyle.bodyLarge)
        },
        dialogButton = DialogButton(
            text = stringResource(R.string.ok),
            type = DialogButton.Type.Primary,
            onClick = onRequestPermission,
        ),
    )
}
