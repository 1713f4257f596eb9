/*
 * Describes a status dialog through resource ids and builds its message text from provider-name
 * resources. Each Message subtype fixes its plural resource, and getMessage picks the quantity
 * from the number of names.
 */
package com.belvarex.connected_devices.presentation.dialog.model

import android.content.res.Resources
import com.belvarex.connected_devices.presentation.R

data class StatusDialogUIModel(
    val title: Int,
    val negativeTitle: Int? = null,
    val positiveTitle: Int,
    val message: Message,
) {
    fun getMessage(resources: Resources): String {
        // With several names, all but the last are comma-joined and the last is passed separately.
        // For A, B and C the arguments are "A, B" and "C", with quantity 3.
        return if (message.providerNames.size > 1) {
            resources.getQuantityString(
                message.resId,
                message.providerNames.size,
                message.providerNames.dropLast(1).joinToString {
                    resources.getString(it)
                },
                resources.getString(message.providerNames.last())
            )
        } else {
            // A single name fills both format arguments; an empty list makes first() throw
            // NoSuchElementException.
            resources.getQuantityString(
                message.resId,
                message.providerNames.size,
                resources.getString(message.providerNames.first()),
                resources.getString(message.providerNames.first()),
            )
        }
    }

    sealed class Message(
        val resId: Int,
        open val providerNames: List<Int>
    ) {
        data class ConnectionFailed(
            override val providerNames: List<Int>
        ) : Message(
            providerNames = providerNames,
            resId = R.plurals.connection_failed_alert_copy
        )

        data class ConnectionInvalid(
            override val providerNames: List<Int>
        ) : Message(
            providerNames = providerNames,
            resId = R.plurals.hts_connection_invalid_error_copy
        )
    }
}
