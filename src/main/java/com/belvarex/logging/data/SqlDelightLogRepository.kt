/*
 * Maps LogRepository onto the generated LogEntityQueries. The insert and the delete each run in a
 * transaction, so the follow-up query reading the new id or the changed-row count runs in the same
 * transaction as the statement it reports on.
 */
package com.belvarex.logging.data

import com.belvarex.logging.data.persistence.LogEntity
import com.belvarex.logging.data.persistence.LogEntityQueries
import com.belvarex.logging.domain.LogRepository
import com.belvarex.logging.domain.model.LogMessage

/**
 * [LogRepository] over the SQLDelight log store; the row id is the message id.
 */
class SqlDelightLogRepository(private val queries: LogEntityQueries) : LogRepository {

    override suspend fun saveLog(logMessage: LogMessage): Long = queries.transactionWithResult {
        queries.insert(LogEntity(message = logMessage.messageJson))
        // The same transaction keeps the returned id the one of the row just inserted.
        queries.lastInsertedId().executeAsOne()
    }

    /**
     * Returns at most limit rows, in the order the getAll query gives them.
     */
    override suspend fun getLogs(limit: Int): List<LogMessage> =
        queries.getAll(limit.toLong()).executeAsList().map { LogMessage(id = it.id, messageJson = it.message) }

    override suspend fun deleteAll(ids: LongArray): Int = queries.transactionWithResult {
        queries.deleteAllByIds(ids.toList())
        // Counts only rows actually removed: deleting ids 3, 4 and 9 when 9 is already gone gives
        // 2.
        queries.getRowsAffected().executeAsOne().toInt()
    }

    /**
     * The query's Long count is narrowed to Int.
     */
    override suspend fun getCount(): Int = queries.getCount().executeAsOne().toInt()
}
