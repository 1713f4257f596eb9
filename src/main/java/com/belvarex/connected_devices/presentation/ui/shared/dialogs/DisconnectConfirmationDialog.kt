/*
 * Builds the confirmation dialog shown before disconnecting a provider, using the shared Dialog
 * component with localized text. Confirm and deny clicks go straight to the caller, which decides
 * what each one does.
 */
package com.belvarex.connected_devices.presentation.ui.shared.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.presentation.R
import com.belvarex.connected_devices.presentation.ui.shared.components.Dialog

@Composable
fun DisconnectConfirmationDialog(
    modifier: Modifier = Modifier,
    provider: Provider,
    positiveButtonOnClick: () -> Unit,
    negativeButtonOnClick: () -> Unit
) {
    // provider.details.displayName is a string resource id, so it is resolved to text first, and
    // that text becomes the format argument of both the title and the subtitle.
    Dialog(
        modifier = modifier,
        title = stringResource(
            R.string.disconnect_confirmation_dialog_title,
            stringResource(provider.details.displayName)
        ),
        text = stringResource(
            R.string.disconnect_confirmation_dialog_subtitle,
            stringResource(provider.details.displayName)
        ),
        positiveButtonText = stringResource(R.string.confirm),
        negativeButtonText = stringResource(R.string.deny),
        positiveButtonOnClick = positiveButtonOnClick,
        negativeButtonOnClick = negativeButtonOnClick
    )
}
