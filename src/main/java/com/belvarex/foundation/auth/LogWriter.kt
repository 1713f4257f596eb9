/*
 * Single-method sink for text messages, so callers avoid a specific logger.
 */
package com.belvarex.foundation.auth

interface LogWriter {
    fun write(message: String)
}
