/*
 * Declares suspend operations to save, read up to a limit, delete by ids and count log messages.
 */
package com.belvarex.logging.domain

import com.belvarex.logging.domain.model.LogMessage

interface LogRepository {

    suspend fun saveLog(logMessage: LogMessage): Long

    suspend fun getLogs(limit: Int): List<LogMessage>

    suspend fun deleteAll(ids: LongArray): Int

    suspend fun getCount(): Int
}
