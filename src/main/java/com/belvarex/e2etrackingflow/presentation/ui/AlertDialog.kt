/*
 * Builds a Material 3 alert dialog from string resource ids. ComposeAlertDialog renders its
 * confirm button, and an optional dismiss button, through AlertButton, so both share one text
 * color and style. A back press or outside tap goes to onCancelClicked when one is given. Without
 * onCancelClicked, that request does nothing and no dismiss button is drawn.
 */
package com.belvarex.e2etrackingflow.presentation.ui

import androidx.annotation.StringRes
import androidx.compose.material.TextButton
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun ComposeAlertDialog(
    @StringRes title: Int,
    @StringRes subtitle: Int,
    @StringRes dismissText: Int = 0, // Usually is the negative action to close the dialog
    @StringRes confirmText: Int,
    onCancelClicked: (() -> Unit)? = null,
    onConfirmClicked: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = { onCancelClicked?.invoke() },
        confirmButton = {
            AlertButton(confirmText, onConfirmClicked)
        },
        dismissButton = {
            // The dismiss button is only shown when a cancel action is given.
            if (onCancelClicked != null) {
                // Callers that pass onCancelClicked need to pass dismissText as well, because its
                // default of 0 is handed to stringResource here.
                AlertButton(dismissText, onCancelClicked)
            }
        },
        title = { WWText(stringResource(title), style = WWTextStyle.headerLarge) },
        text = { WWText(stringResource(subtitle), style = WWTextStyle.bodyLarge)},
        containerColor = WWTheme.systemTokens.bgLight.colorRef
    )
}

/**
 * Renders a resource string as a clickable text button. ComposeAlertDialog uses it for both of its
 * actions.
 */
@Composable
fun AlertButton(@StringRes text: Int, onClickAction: () -> Unit) {
    TextButton(onClick = onClickAction) {
        Text(
            text = stringResource(text),
            color = WWTheme.wwColors.ww110,
            style = WWTheme.legacyTypography.button
        )
    }
}
