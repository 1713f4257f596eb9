/*
 * Logs a message prefixed with "Conair: " to standard output, and also through Timber when it
 * accepts debug level.
 */
package com.belvarex.conair_scale.domain.utils

import timber.log.Timber

object TimberHelper {
    fun log(message: String) {
        println("Conair: $message")
        // priority 3 is debug
        if (Timber.isLoggable(3, null)) {
            Timber.rawLog(3, null, null, "Conair: " + message)
        }
    }

}
