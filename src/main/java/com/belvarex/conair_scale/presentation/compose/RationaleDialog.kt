/*
 * Shows a non-dismissable Material alert dialog with a rationale message and two text buttons
 * whose clicks are forwarded to caller-supplied callbacks. Message and button labels are looked up
 * from string resources through `$InternalALPlugin`.getStringCompose.
 */
package com.belvarex.conair_scale.presentation.compose

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.conair_scale.presentation.R
import com.belvarex.designsystem.button.legacy.text.WWTextButton
import com.belvarex.theme.WWTheme

object RationaleDialog {
    /**
     * The dialog holds no visibility state, so it stays on screen while it is composed; callers
     * must stop composing it inside their callbacks to close it.
     */
    @Composable
    fun RationaleDialog(
        confirmButtonOnClick: () -> Unit,
        dismissButtonOnClick: () -> Unit
    ) {
        // With an empty onDismissRequest and both DialogProperties flags false, back press and
        // outside taps do nothing, leaving the two buttons as the only way out.
        AlertDialog(
            onDismissRequest =
            {
                // Do nothing
            },
            confirmButton = {
                WWTextButton(
                    onClick = { confirmButtonOnClick() },
                    text = `$InternalALPlugin`.getStringCompose(R.string.conair_scale_rational_pos_button)
                )
            },
            dismissButton = {
                WWTextButton(
                    onClick = { dismissButtonOnClick() },
                    text = `$InternalALPlugin`.getStringCompose(R.string.cancel)
                )
            },
            text = {
                Text(text = `$InternalALPlugin`.getStringCompose(R.string.conair_scale_rational_message))
            },
            backgroundColor = WWTheme.wwColors.ww500,
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )
        )
    }
}
