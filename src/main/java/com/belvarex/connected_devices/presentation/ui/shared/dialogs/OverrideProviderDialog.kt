/*
 * Shows a confirmation dialog about overriding a device, built on the shared Dialog component from
 * fixed string resources only, so its text never changes with a provider.
 */
package com.belvarex.connected_devices.presentation.ui.shared.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvarex.connected_devices.presentation.R
import com.belvarex.connected_devices.presentation.ui.shared.components.Dialog

@Composable
fun OverrideProviderDialog(
    modifier: Modifier = Modifier,
    positiveButtonOnClick: () -> Unit,
    negativeButtonOnClick: () -> Unit
) {
    // Both callbacks are passed on unchanged, and this composable keeps no state of its own, so
    // the caller alone decides what each button does.
    Dialog(
        modifier = modifier,
        title = stringResource(R.string.override_device_dialog_title),
        text = stringResource(R.string.override_device_dialog_subtitle),
        positiveButtonText = stringResource(R.string.override),
        negativeButtonText = stringResource(R.string.deny),
        positiveButtonOnClick = positiveButtonOnClick,
        negativeButtonOnClick = negativeButtonOnClick
    )
}
