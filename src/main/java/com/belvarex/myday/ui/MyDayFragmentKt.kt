/*
 * Shows a dialog about a provider connection problem, driven by a StateFlow of dialog info that is
 * read as Compose state. Nothing is drawn until both the UI model and the status code are
 * non-null. Token error, invalid and expired connections get a reconnect button and a cancel text
 * button. Every other status gets a single OK button that reports the acknowledgement through its
 * callback.
 */
@file:JvmName("MyDayFragmentKt")

package com.belvarex.myday.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.presentation.HtsProviderSyncActivity
import com.belvarex.designsystem.dialogs.Dialog
import com.belvarex.designsystem.dialogs.DialogInfo
import com.belvarex.myday.R
import com.belvarex.theme.WWTheme
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.StateFlow

@Composable
fun ReconnectProviderDialog(
    dialogInfo: StateFlow<MyDayFragmentViewModel.ProviderDialogInfo>,
    onDismiss: () -> Unit = {},
    onConnectionFailedAcknowledged: () -> Unit = {}
) {
    val context = LocalContext.current
    // collectAsState triggers recomposition on each emission, so a new value from the flow
    // replaces the dialog's content.
    val info = dialogInfo.collectAsState().value
    // Returning early from the composable emits no UI, so info with a uiModel but a null
    // statusCode shows no dialog at all.
    val uiModel = info.uiModel ?: return
    val statusCode = info.statusCode ?: return
    WWTheme {
        // A dismiss request and the close button both call only onDismiss, so neither of them
        // reports the failure as acknowledged.
        Dialog(
            onDismissRequest = { onDismiss() },
            dialogInfoList = persistentListOf(
                DialogInfo(
                    `$InternalALPlugin`.getStringCompose(uiModel.title),
                    uiModel.getMessage(context.resources)
                )
            ),
            primaryButtonText = when (statusCode) {
                // These three codes are checked again in the click handler and in the text-button
                // label, so all three places must change together.
                Provider.StatusCode.TOKEN_ERROR,
                Provider.StatusCode.CONNECTION_INVALID,
                Provider.StatusCode.CONNECTION_EXPIRED ->
                    `$InternalALPlugin`.getStringCompose(R.string.hts_reconnect_cta)
                else -> `$InternalALPlugin`.getStringCompose(R.string.alert_ok_button_title)
            },
            primaryButtonOnClick = {
                onDismiss()

                // The reconnect button opens the connected devices, where an invalid or expired
                // connection's zombie providers are disconnected first
                if (statusCode == Provider.StatusCode.TOKEN_ERROR ||
                    statusCode == Provider.StatusCode.CONNECTION_INVALID ||
                    statusCode == Provider.StatusCode.CONNECTION_EXPIRED
                ) {
                    // By this point onDismiss has already been called, before the activity is
                    // launched with the composable's context.
                    context.startActivity(
                        HtsProviderSyncActivity.getDisconnectZombieProvidersIntent(context)
                    )
                } else {
                    // This branch runs for every status without the reconnect label, where the
                    // single OK button acknowledges the failure and starts no activity.
                    onConnectionFailedAcknowledged()
                }
            },
            textButtonText =
                if (statusCode == Provider.StatusCode.TOKEN_ERROR ||
                    statusCode == Provider.StatusCode.CONNECTION_INVALID ||
                    statusCode == Provider.StatusCode.CONNECTION_EXPIRED
                ) {
                    // The cancel button's handler calls only onConnectionFailedAcknowledged, not
                    // onDismiss.
                    `$InternalALPlugin`.getStringCompose(R.string.cancel_button_title)
                } else {
                    null
                },
            textButtonOnClick = { onConnectionFailedAcknowledged() },
            onCloseButtonClick = { onDismiss() }
        )
    }
}
