package com.belvarex.logging.data.persistence

/**
 * A row of [LogEntityQueries.getAll]: the row id and the message JSON.
 */
data class GetAll(val id: Long, val message: String)
