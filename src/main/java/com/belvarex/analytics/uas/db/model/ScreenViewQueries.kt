/*
 * Reads and writes ScreenView rows through a SQLDelight driver, with the injected adapter
 * converting screen names, UUIDs, the productAreas set, gruid and timestamps to and from strings.
 * put inserts one row and notifies the ScreenView and AllEvents keys. get returns a Query whose
 * GetQuery selects rows by a collection of uuids and attaches listeners to the ScreenView key. The
 * ten columns keep one order in the SELECT, the cursor reads and the INSERT bindings, and userId,
 * isStale and requestId are the only ones that may be NULL.
 */
package com.belvarex.analytics.uas.db.model

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.belvarex.analytics.Gruid
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.uas.db.ScreenView
import java.util.UUID
import kotlinx.datetime.Instant

class ScreenViewQueries(
    driver: SqlDriver,
    private val ScreenViewAdapter: ScreenView.Adapter,
) : TransacterImpl(driver) {
    /**
     * The cursor is read by column index in SELECT order; userId and requestId are decoded only
     * when non-null, isStale is passed through as a nullable Boolean, and the other seven columns
     * use !!, so a NULL in any of them throws during mapping.
     */
    public fun <T : Any> get(uuid: Collection<UUID>, mapper: (
        screen: ScreenName,
        screenViewId: UUID,
        userId: UUID?,
        productAreas: Set<String>,
        gruid: Gruid,
        isStale: Boolean?,
        requestId: UUID?,
        sessionId: UUID,
        timestamp: Instant,
        uuid: UUID,
    ) -> T): Query<T> = GetQuery(uuid) { cursor ->
        mapper(
            ScreenViewAdapter.screenAdapter.decode(cursor.getString(0)!!),
            ScreenViewAdapter.screenViewIdAdapter.decode(cursor.getString(1)!!),
            cursor.getString(2)?.let { ScreenViewAdapter.userIdAdapter.decode(it) },
            ScreenViewAdapter.productAreasAdapter.decode(cursor.getString(3)!!),
            ScreenViewAdapter.gruidAdapter.decode(cursor.getString(4)!!),
            cursor.getBoolean(5),
            cursor.getString(6)?.let { ScreenViewAdapter.requestIdAdapter.decode(it) },
            ScreenViewAdapter.sessionIdAdapter.decode(cursor.getString(7)!!),
            ScreenViewAdapter.timestampAdapter.decode(cursor.getString(8)!!),
            ScreenViewAdapter.uuidAdapter.decode(cursor.getString(9)!!)
        )
    }

    public fun put(view: ScreenView) {
        driver.execute(
            identifier = 872322800,
            sql = """
            |INSERT INTO ScreenView (screen, screenViewId, userId, productAreas, gruid, isStale, requestId, sessionId, timestamp, uuid)
            |    VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
            """.trimMargin(),
            parameters = 10
        ) {
            // Binding indices match the INSERT column list, so index 5 must stay isStale and index
            // 9 must stay uuid.
            bindString(0, ScreenViewAdapter.screenAdapter.encode(view.screen))
            bindString(1, ScreenViewAdapter.screenViewIdAdapter.encode(view.screenViewId))
            // A null userId skips the adapter and binds SQL NULL, which the getString(2)?.let in
            // get turns back into null; requestId at index 6 works the same way.
            bindString(2, view.userId?.let(ScreenViewAdapter.userIdAdapter::encode))
            bindString(3, ScreenViewAdapter.productAreasAdapter.encode(view.productAreas))
            bindString(4, ScreenViewAdapter.gruidAdapter.encode(view.gruid))
            // isStale is bound directly as a nullable Boolean, with no adapter, and read back with
            // getBoolean(5).
            bindBoolean(5, view.isStale)
            bindString(6, view.requestId?.let(ScreenViewAdapter.requestIdAdapter::encode))
            bindString(7, ScreenViewAdapter.sessionIdAdapter.encode(view.sessionId))
            bindString(8, ScreenViewAdapter.timestampAdapter.encode(view.timestamp))
            bindString(9, ScreenViewAdapter.uuidAdapter.encode(view.uuid))
        }
        // This reuses the insert's identifier, and it reaches GetQuery listeners on ScreenView as
        // well as anything registered for AllEvents.
        notifyQueries(872322800) { emit ->
            emit("AllEvents")
            emit("ScreenView")
        }
    }

    private inner class GetQuery<out T : Any>(
        val uuid: Collection<UUID>,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Query.Listener) {
            driver.addListener("ScreenView", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            driver.removeListener("ScreenView", listener = listener)
        }

        /**
         * identifier is null because the placeholder count follows uuid.size; 4 uuids give four
         * placeholders and parameters = 4, so each size produces a different SQL string.
         */
        @OptIn(ExperimentalStdlibApi::class)
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
            identifier = null,
            sql = """
            |SELECT ScreenView.screen, ScreenView.screenViewId, ScreenView.userId, ScreenView.productAreas, ScreenView.gruid, ScreenView.isStale, ScreenView.requestId, ScreenView.sessionId, ScreenView.timestamp, ScreenView.uuid
            |    FROM ScreenView
            |    WHERE uuid IN ${createArguments(count = uuid.size)}
            """.trimMargin(),
            mapper = mapper,
            parameters = uuid.size
        ) {
            // Values are bound in iteration order, so index i fills the i-th IN placeholder,
            // encoded with the same uuidAdapter that put uses for column 9.
            uuid.forEachIndexed { index, element ->
                bindString(index, ScreenViewAdapter.uuidAdapter.encode(element))
            }
        }

        override fun toString(): String = "ScreenView.sq:get"
    }
}
