/*
 * Sends each message to Timber at error level, tagged "AuthLog".
 */
package com.belvarex.foundation.auth

import timber.log.Timber
import timber.log.e

class TimberLogWriter : LogWriter {
    override fun write(message: String) {
        Timber.tagged("AuthLog").e { message }
    }
}
