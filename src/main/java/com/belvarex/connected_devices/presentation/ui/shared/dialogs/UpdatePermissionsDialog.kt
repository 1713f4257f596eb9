/*
 * Builds a dialog that asks the user to confirm a permissions update for one provider, reusing the
 * shared Dialog component. The caller supplies both button callbacks and decides what happens on
 * confirm or deny.
 */
package com.belvarex.connected_devices.presentation.ui.shared.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.presentation.R
import com.belvarex.connected_devices.presentation.ui.shared.components.Dialog

@Composable
fun UpdatePermissionsDialog(
    modifier: Modifier = Modifier,
    provider: Provider,
    positiveButtonOnClick: () -> Unit,
    negativeButtonOnClick: () -> Unit
) {
    // The provider's displayName is a resource id: it is looked up once for the title and once
    // more for the subtitle, and each time the text fills the format argument.
    Dialog(
        modifier = modifier,
        title = stringResource(
            R.string.update_permission_dialog_title,
            stringResource(provider.details.displayName)
        ),
        text = stringResource(
            R.string.update_permission_dialog_subtitle,
            stringResource(provider.details.displayName)
        ),
        positiveButtonText = stringResource(R.string.confirm),
        negativeButtonText = stringResource(R.string.deny),
        positiveButtonOnClick = positiveButtonOnClick,
        negativeButtonOnClick = negativeButtonOnClick
    )
}
