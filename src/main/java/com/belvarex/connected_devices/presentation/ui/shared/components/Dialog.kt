/*
 * Shows a two-button Material AlertDialog with the app's theme colors and fixed title and body
 * text styles. The caller supplies the title, body, both button labels and the two callbacks.
 */
package com.belvarex.connected_devices.presentation.ui.shared.components

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.belvarex.designsystem.button.legacy.text.WWTextButton
import com.belvarex.theme.WWTheme

/**
 * Holds no state of its own. The caller decides whether the dialog is shown, and it stays on
 * screen until the caller removes it from composition, usually inside one of the callbacks.
 */
@Composable
fun Dialog(
    modifier: Modifier = Modifier,
    title: String,
    text: String,
    positiveButtonText: String,
    negativeButtonText: String,
    positiveButtonOnClick: () -> Unit,
    negativeButtonOnClick: () -> Unit
) {
    // Button labels are uppercased here, so callers can pass them in normal case. A back press or
    // a tap outside calls negativeButtonOnClick, the same callback as the dismiss button.
    AlertDialog(
        modifier = modifier,
        onDismissRequest = negativeButtonOnClick,
        title = {
            Text(
                text = title,
                fontSize = 20.sp,
                fontWeight = FontWeight.W500,
                lineHeight = 24.sp,
                color = WWTheme.wwColors.ww000,
            )
        },
        text = {
            Text(
                text = text,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                lineHeight = 24.sp,
                color = WWTheme.wwColors.ww540,
            )
        },
        backgroundColor = WWTheme.wwColors.ww500,
        confirmButton = {
            WWTextButton(
                onClick = positiveButtonOnClick,
                text = positiveButtonText.uppercase(),
            )
        },
        dismissButton = {
            WWTextButton(
                onClick = negativeButtonOnClick,
                text = negativeButtonText.uppercase(),
            )
        }
    )
}
