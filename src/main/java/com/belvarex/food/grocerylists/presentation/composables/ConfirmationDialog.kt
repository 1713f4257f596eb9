/*
 * Shows a modal confirmation prompt with a centred title and subtitle and two text buttons, each
 * label resolved from a string resource id. The back gesture, a tap outside and the dismiss button
 * all call onCancelClicked, while only the confirm button calls onConfirmClicked. The dialog keeps
 * no visibility state, so the caller must stop composing it from within these callbacks.
 */
package com.belvarex.food.grocerylists.presentation.composables

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.TextButton
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.typography.WWTextStyle

/**
 * Because dismissText has a default but comes before required parameters, a call that leaves it
 * out must name confirmText and every later argument.
 */
@Composable
fun ConfirmationDialog(
    @StringRes title: Int,
    @StringRes subtitle: Int,
    @StringRes dismissText: Int = 0,
    @StringRes confirmText: Int,
    onCancelClicked: () -> Unit,
    onConfirmClicked: () -> Unit
) {
    // Sending onDismissRequest to onCancelClicked makes an outside tap or a back press act like
    // the dismiss button.
    AlertDialog(
        containerColor = WWTheme.systemTokens.bgLight.colorRef,
        onDismissRequest = { onCancelClicked() },
        confirmButton = {
            TextButton(onClick = { onConfirmClicked() }) {
                Text(
                    text = stringResource(confirmText),
                    color = WWTheme.wwColors.ww040,
                    style = WWTheme.legacyTypography.button
                )
            }
        },
        dismissButton = {
            TextButton(onClick = { onCancelClicked() }) {
                // This button shares the confirm button's style, so the two actions differ only in
                // colour, ww110 here and ww040 for confirm.
                Text(
                    text = stringResource(dismissText),
                    color = WWTheme.wwColors.ww110,
                    style = WWTheme.legacyTypography.button
                )
            }
        },
        title = {
            WWText(
                stringResource(title),
                modifier = Modifier
                    .fillMaxWidth(),
                style = WWTextStyle.headerSmall,
                textAlign = TextAlign.Center
            )
        },
        text = {
            WWText(
                stringResource(subtitle),
                modifier = Modifier
                    .fillMaxWidth(),
                style = WWTextStyle.bodyLarge,
                textAlign = TextAlign.Center
            )
        }
    )
}
