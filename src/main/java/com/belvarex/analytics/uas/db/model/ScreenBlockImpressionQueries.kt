/*
 * Reads and writes ScreenBlockImpression rows through a SQLDelight driver, with the injected
 * adapter turning the UUID and Instant fields into strings and back. put inserts one row and then
 * notifies the ScreenBlockImpression and AllEvents keys. get returns a Query that selects rows by
 * a collection of uuids, and its listeners are attached to the ScreenBlockImpression key. The
 * SELECT list, the cursor indices and the INSERT bindings all use the same six-column order.
 */
package com.belvarex.analytics.uas.db.model

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.belvarex.analytics.uas.db.ScreenBlockImpression
import java.util.UUID
import kotlinx.datetime.Instant

class ScreenBlockImpressionQueries(
    driver: SqlDriver,
    private val ScreenBlockImpressionAdapter: ScreenBlockImpression.Adapter,
) : TransacterImpl(driver) {
    /**
     * Columns 0 to 5 are read in SELECT order, each is decoded by its adapter, and the results are
     * passed to mapper by position; every column is forced with !!, so a NULL in any of them
     * throws while the row is mapped.
     */
    public fun <T : Any> get(uuid: Collection<UUID>, mapper: (
        screenViewId: UUID,
        requestId: String,
        blockId: String,
        sessionId: UUID,
        timestamp: Instant,
        uuid: UUID,
    ) -> T): Query<T> = GetQuery(uuid) { cursor ->
        mapper(
            ScreenBlockImpressionAdapter.screenViewIdAdapter.decode(cursor.getString(0)!!),
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            ScreenBlockImpressionAdapter.sessionIdAdapter.decode(cursor.getString(3)!!),
            ScreenBlockImpressionAdapter.timestampAdapter.decode(cursor.getString(4)!!),
            ScreenBlockImpressionAdapter.uuidAdapter.decode(cursor.getString(5)!!)
        )
    }

    public fun put(impression: ScreenBlockImpression) {
        driver.execute(
            identifier = 386280023,
            sql = """
            |INSERT INTO ScreenBlockImpression (screenViewId, requestId, blockId, sessionId, timestamp, uuid)
            |    VALUES (?, ?, ?, ?, ?, ?)
            """.trimMargin(),
            parameters = 6
        ) {
            // Binding indices follow the INSERT column list, so reordering either one means
            // reordering the other.
            bindString(0, ScreenBlockImpressionAdapter.screenViewIdAdapter.encode(impression.screenViewId))
            bindString(1, impression.requestId)
            bindString(2, impression.blockId)
            bindString(3, ScreenBlockImpressionAdapter.sessionIdAdapter.encode(impression.sessionId))
            bindString(4, ScreenBlockImpressionAdapter.timestampAdapter.encode(impression.timestamp))
            bindString(5, ScreenBlockImpressionAdapter.uuidAdapter.encode(impression.uuid))
        }
        // This reuses the insert's identifier, and it reaches both GetQuery listeners on
        // ScreenBlockImpression and anything registered for AllEvents.
        notifyQueries(386280023) { emit ->
            emit("AllEvents")
            emit("ScreenBlockImpression")
        }
    }

    private inner class GetQuery<out T : Any>(
        val uuid: Collection<UUID>,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Query.Listener) {
            driver.addListener("ScreenBlockImpression", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            driver.removeListener("ScreenBlockImpression", listener = listener)
        }

        /**
         * identifier is null because the SQL text depends on uuid.size; with 3 uuids,
         * createArguments yields three placeholders and parameters is 3, a different statement
         * from the one for 2 uuids.
         */
        @OptIn(ExperimentalStdlibApi::class)
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
            identifier = null,
            sql = """
            |SELECT ScreenBlockImpression.screenViewId, ScreenBlockImpression.requestId, ScreenBlockImpression.blockId, ScreenBlockImpression.sessionId, ScreenBlockImpression.timestamp, ScreenBlockImpression.uuid
            |    FROM ScreenBlockImpression
            |    WHERE uuid IN ${createArguments(count = uuid.size)}
            """.trimMargin(),
            mapper = mapper,
            parameters = uuid.size
        ) {
            // Values are bound in the collection's iteration order, so index i fills the i-th
            // placeholder of the IN list.
            uuid.forEachIndexed { index, element ->
                bindString(index, ScreenBlockImpressionAdapter.uuidAdapter.encode(element))
            }
        }

        override fun toString(): String = "ScreenBlockImpression.sq:get"
    }
}
