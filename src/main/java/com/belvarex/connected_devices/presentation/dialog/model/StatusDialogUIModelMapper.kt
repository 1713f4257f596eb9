/*
 * Turns a provider status code into the dialog to show, or null when the status is OK. The when
 * has no else branch, so it must list every status code, and a new code fails compilation until it
 * is mapped.
 */
package com.belvarex.connected_devices.presentation.dialog.model

import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.presentation.R

object StatusDialogUIModelMapper {
    fun toStatusDialogUIModel(
        statusCode: Provider.StatusCode,
        providers: List<Provider>
    ): StatusDialogUIModel? {
        return when (statusCode) {
            Provider.StatusCode.OK -> null
            // Invalid, expired and token-error statuses share one reconnect dialog with a cancel
            // title, listing each given provider's display name.
            Provider.StatusCode.CONNECTION_INVALID,
            Provider.StatusCode.CONNECTION_EXPIRED,
            Provider.StatusCode.TOKEN_ERROR -> {
                StatusDialogUIModel(
                    title = R.string.hts_connection_invalid_title_copy,
                    message = StatusDialogUIModel.Message.ConnectionInvalid(
                        providers.map { it.details.displayName }
                    ),
                    positiveTitle = R.string.hts_reconnect_cta,
                    negativeTitle = R.string.cancel_button_title
                )
            }
            // Failures get a single OK title; negativeTitle keeps its null default.
            Provider.StatusCode.CONNECTION_FAILED -> {
                StatusDialogUIModel(
                    title = R.string.connection_failed_alert_title,
                    message = StatusDialogUIModel.Message.ConnectionFailed(providers.map { it.details.displayName }),
                    positiveTitle = R.string.alert_ok_button_title
                )
            }
        }
    }
}
