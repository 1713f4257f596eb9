/*
 * Pairs a log message's JSON text with an id that defaults to -1.
 */
package com.belvarex.logging.domain.model

data class LogMessage(
    val id: Long = -1,
    val messageJson: String
)
