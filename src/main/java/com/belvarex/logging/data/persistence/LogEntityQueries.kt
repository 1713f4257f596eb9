package com.belvarex.logging.data.persistence

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Based on initially generated Database Queries from [LogEntity] definition
 */
class LogEntityQueries(driver: SqlDriver) : TransacterImpl(driver) {

    /**
     * Get all saved [LogEntity] instances.
     *
     * @param limit Max number of records to retrieve.
     */
    fun getAll(limit: Long): Query<GetAll> = getAll(limit) { id, message -> GetAll(id = id, message = message) }

    /**
     * Get all saved [LogEntity] instances.
     *
     * @param limit Max number of records to retrieve.
     */
    fun <T : Any> getAll(limit: Long, mapper: (id: Long, message: String) -> T): Query<T> = GetAllQuery(
            limit
    ) { cursor ->
        mapper(
                cursor.getLong(0)!!,
                cursor.getString(1)!!
        )
    }

    /**
     * Get current count of stored records.
     */
    fun getCount(): Query<Long> = Query(-615640400, arrayOf("LogEntity"), driver, "LogEntity.sq", "getCount", """
      |SELECT COUNT(*)
      |    FROM LogEntity
      """.trimMargin()) { cursor ->
        cursor.getLong(0)!!
    }

    /**
     * Returns the rowid of the most recent insert on this connection, so it is only meaningful
     * right after insert on the same driver.
     */
    fun lastInsertedId(): ExecutableQuery<Long> = Query(-992226912, driver, "LogEntity.sq", "lastInsertedId", """
      |SELECT last_insert_rowid()
      """.trimMargin()) { cursor ->
        cursor.getLong(0)!!
    }

    /**
     * Reports how many rows the most recent INSERT, UPDATE or DELETE changed on this connection.
     */
    fun getRowsAffected(): ExecutableQuery<Long> = Query(132531884, driver, "LogEntity.sq", "getRowsAffected", """
      |SELECT changes()
      """.trimMargin()) { cursor ->
        cursor.getLong(0)!!
    }

    /**
     * Delete records from [LogEntity] matching [logIds].
     *
     * @param logIds Suite of keys for records to delete.
     */
    fun deleteAllByIds(logIds: Collection<Long>) {
        // Builds one placeholder per id, so the statement text changes with the collection size;
        // it is passed a null identifier so the driver does not cache a statement keyed to one
        // particular size.
        val logIdsIndexes = createArguments(count = logIds.size)
        driver.execute(null, """
        |DELETE FROM LogEntity
        |    WHERE rowid IN $logIdsIndexes
        """.trimMargin(), logIds.size) {
            // Binds each id at the same index as its placeholder in the IN list, matching the
            // order produced by createArguments.
            logIds.forEachIndexed { index, logId ->
                bindLong(index, logId)
            }
        }
        // Listeners on LogEntity, such as getCount and getAll, are told to re-run after the rows
        // are removed.
        notifyQueries(1845599906) { emit ->
            emit("LogEntity")
        }
    }

    /**
     * Insert a new persisted instance of [LogEntity].
     */
    fun insert(LogEntity: LogEntity) {
        driver.execute(1709623248, """INSERT INTO LogEntity(message)
        |    VALUES (?)""".trimMargin(), 1) {
            bindString(0, LogEntity.message)
        }
        // Signals LogEntity observers so count and list queries refresh with the new row.
        notifyQueries(1709623248) { emit ->
            emit("LogEntity")
        }
    }


    /**
     * Query returning up to [limit] saved [LogEntity] records.
     */
    private inner class GetAllQuery<out T : Any>(
            val limit: Long,
            mapper: (SqlCursor) -> T
    ) : Query<T>(mapper) {
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
                driver.executeQuery(1644048258, """SELECT rowid AS id, LogEntity.message
    |    FROM LogEntity
    |    LIMIT ?""".trimMargin(), mapper, 1) {
                    // The limit is bound rather than inlined, so one cached statement serves every
                    // limit value.
                    bindLong(0, limit)
                }

        override fun addListener(listener: Listener) {
            driver.addListener("LogEntity", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("LogEntity", listener = listener)
        }

        override fun toString(): String = "LogEntity.sq:getAll"
    }
}
