/*
 * Shared snackbar durations. The slow-connection alert and the transcoding-complete snackbar use
 * the same value.
 */
package com.belvarex.community.common

import com.belvarex.coop.PendingSnackbar

class ConnectConstants {
    companion object {
        @JvmField
        val SLOW_CONNECTION_ALERT_DURATION = PendingSnackbar.Duration(10000)

        @JvmField
        val TRANSCODING_COMPLETE_SNACKBAR_DURATION = PendingSnackbar.Duration(10000)
    }
}
