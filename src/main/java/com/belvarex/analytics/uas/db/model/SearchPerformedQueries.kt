/*
 * Writes and reads search events in the SearchPerformed table through a SQL driver, using the
 * adapters in the supplied SearchPerformed.Adapter to convert custom column types to and from
 * stored strings and longs. put binds all twenty fields into one INSERT and then notifies the
 * "AllEvents" and "SearchPerformed" table keys. get returns a Query backed by GetQuery, which
 * builds a SELECT with one placeholder per requested uuid and listens on the "SearchPerformed"
 * key, so every put signals its listeners. The column order in the INSERT, the SELECT and the
 * cursor indices must stay identical, or values land in the wrong fields.
 */
package com.belvarex.analytics.uas.db.model

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.uas.db.SearchPerformed

import java.util.UUID

import kotlinx.datetime.Instant

/**
 * Inherits transaction support from TransacterImpl, which also holds the driver used by every
 * statement below.
 */
class SearchPerformedQueries(
    driver: SqlDriver,
    private val SearchPerformedAdapter: SearchPerformed.Adapter,
) : TransacterImpl(driver) {
    /**
     * Cursor index n matches the nth column of the SELECT in GetQuery. Only columns 3, 14 and 16
     * may be NULL; every other read uses !!, so a NULL there throws while mapping. Integer columns
     * are read as Long and turned into Int by their adapters.
     */
    public fun <T : Any> get(uuid: Collection<UUID>, mapper: (
        searchType: String,
        indexName: String,
        screen: ScreenName,
        screenViewId: UUID?,
        screenSessionId: UUID,
        searchSessionId: String,
        query: String,
        parsedQuery: String,
        totalPages: Int,
        totalResults: Int,
        resultsPerPage: Int,
        page: Int,
        processingTimeMs: Int,
        queryId: String,
        searchId: String?,
        searchParamString: String,
        userId: UUID?,
        sessionId: UUID,
        timestamp: Instant,
        uuid: UUID
    ) -> T): Query<T> = GetQuery(uuid) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            SearchPerformedAdapter.screenAdapter.decode(cursor.getString(2)!!),
            cursor.getString(3)?.let { SearchPerformedAdapter.screenViewIdAdapter.decode(it) },
            SearchPerformedAdapter.screenSessionIdAdapter.decode(cursor.getString(4)!!),
            cursor.getString(5)!!,
            cursor.getString(6)!!,
            cursor.getString(7)!!,
            SearchPerformedAdapter.totalPagesAdapter.decode(cursor.getLong(8)!!),
            SearchPerformedAdapter.totalResultsAdapter.decode(cursor.getLong(9)!!),
            SearchPerformedAdapter.resultsPerPageAdapter.decode(cursor.getLong(10)!!),
            SearchPerformedAdapter.pageAdapter.decode(cursor.getLong(11)!!),
            SearchPerformedAdapter.processingTimeMsAdapter.decode(cursor.getLong(12)!!),
            cursor.getString(13)!!,
            cursor.getString(14),
            cursor.getString(15)!!,
            cursor.getString(16)?.let { SearchPerformedAdapter.userIdAdapter.decode(it) },
            SearchPerformedAdapter.sessionIdAdapter.decode(cursor.getString(17)!!),
            SearchPerformedAdapter.timestampAdapter.decode(cursor.getString(18)!!),
            SearchPerformedAdapter.uuidAdapter.decode(cursor.getString(19)!!)
        )
    }

    public fun put(SearchPerformed: SearchPerformed) {
        // The same identifier is passed to notifyQueries below, and the driver may use it to reuse
        // the prepared statement; 20 is the number of placeholders bound in the block.
        driver.execute(-944629751,
            """
            |INSERT INTO SearchPerformed (searchType, indexName, screen, screenViewId, screenSessionId, searchSessionId, query, parsedQuery, totalPages, totalResults, resultsPerPage, page, processingTimeMs, queryId, searchId, searchParamString, userId, sessionId, timestamp, uuid)
            |    VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
            """.trimMargin(), 20) {
            // Bind indices are zero-based and follow the column list, so index 8 is totalPages.
            bindString(0, SearchPerformed.searchType)
            bindString(1, SearchPerformed.indexName)
            bindString(2, SearchPerformedAdapter.screenAdapter.encode(SearchPerformed.screen))
            // A null screenViewId skips the adapter and binds SQL NULL; userId at index 16 works
            // the same way, and searchId is bound as is, null included.
            bindString(3, SearchPerformed.screenViewId?.let { SearchPerformedAdapter.screenViewIdAdapter.encode(it) })
            bindString(4, SearchPerformedAdapter.screenSessionIdAdapter.encode(SearchPerformed.screenSessionId))
            bindString(5, SearchPerformed.searchSessionId)
            bindString(6, SearchPerformed.query)
            bindString(7, SearchPerformed.parsedQuery)
            bindLong(8, SearchPerformedAdapter.totalPagesAdapter.encode(SearchPerformed.totalPages))
            bindLong(9, SearchPerformedAdapter.totalResultsAdapter.encode(SearchPerformed.totalResults))
            bindLong(10, SearchPerformedAdapter.resultsPerPageAdapter.encode(SearchPerformed.resultsPerPage))
            bindLong(11, SearchPerformedAdapter.pageAdapter.encode(SearchPerformed.page))
            bindLong(12, SearchPerformedAdapter.processingTimeMsAdapter.encode(SearchPerformed.processingTimeMs))
            bindString(13, SearchPerformed.queryId)
            bindString(14, SearchPerformed.searchId)
            bindString(15, SearchPerformed.searchParamString)
            bindString(16, SearchPerformed.userId?.let { SearchPerformedAdapter.userIdAdapter.encode(it) })
            bindString(17, SearchPerformedAdapter.sessionIdAdapter.encode(SearchPerformed.sessionId))
            bindString(18, SearchPerformedAdapter.timestampAdapter.encode(SearchPerformed.timestamp))
            bindString(19, SearchPerformedAdapter.uuidAdapter.encode(SearchPerformed.uuid))
        }
        // Notification comes after the insert, so listening queries re-run against the new row;
        // GetQuery registers on "SearchPerformed", so its listeners are told.
        notifyQueries(-944629751) { emit ->
            emit("AllEvents")
            emit("SearchPerformed")
        }
    }

    /**
     * Keeps the requested uuid collection and re-reads it on every execute, so results follow the
     * table's current contents.
     */
    private inner class GetQuery<out T : Any>(
        public val uuid: Collection<UUID>,
        mapper: (SqlCursor) -> T
    ) : Query<T>(mapper) {
        /**
         * Registers on the same key that put emits, which is how a get query learns that a row was
         * added.
         */
        override fun addListener(listener: Query.Listener) {
            driver.addListener("SearchPerformed", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            driver.removeListener("SearchPerformed", listener = listener)
        }

        /**
         * The identifier is null because the SQL text changes with the number of uuids; for
         * example, three uuids produce three placeholders in the IN list, bound at indices 0 to 2.
         */
        public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null, """
        |SELECT SearchPerformed.searchType, SearchPerformed.indexName, SearchPerformed.screen, SearchPerformed.screenViewId, SearchPerformed.screenSessionId, SearchPerformed.searchSessionId, SearchPerformed.query, SearchPerformed.parsedQuery, SearchPerformed.totalPages, SearchPerformed.totalResults, SearchPerformed.resultsPerPage, SearchPerformed.page, SearchPerformed.processingTimeMs, SearchPerformed.queryId, SearchPerformed.searchId, SearchPerformed.searchParamString, SearchPerformed.userId, SearchPerformed.sessionId, SearchPerformed.timestamp, SearchPerformed.uuid
        |    FROM SearchPerformed
        |    WHERE uuid IN ${createArguments(count = uuid.size)}
        """.trimMargin(), mapper, uuid.size) {
            // Placeholder order follows the collection's iteration order, and each value is
            // encoded with the same uuidAdapter that put uses, so stored and queried strings
            // match.
            uuid.forEachIndexed { index, uuid_ ->
            bindString(index, SearchPerformedAdapter.uuidAdapter.encode(uuid_))
        }
        }

        /**
         * Returns a fixed label naming the source query rather than its parameters.
         */
        public override fun toString(): String = "SearchPerformed.sq:get"
    }
}
