package com.belvarex.logging.data.persistence

/**
 * A stored log line: the JSON of one message.
 */
data class LogEntity(val message: String)
