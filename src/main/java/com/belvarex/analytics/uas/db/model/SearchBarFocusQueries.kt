/*
 * Stores and reads SearchBarFocus rows through a SqlDriver, converting each column to and from its
 * string form with the adapters given at construction. put binds six encoded values into an
 * INSERT, then notifies listeners on the "AllEvents" and "SearchBarFocus" keys. get returns a
 * Query that runs nothing until executed; execute builds an IN list sized to the uuid collection
 * and decodes rows in column order. Listeners of a get query register on "SearchBarFocus", so each
 * put signals them to re-run.
 */
package com.belvarex.analytics.uas.db.model

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.belvarex.analytics.uas.db.SearchBarFocus
import java.util.Locale
import java.util.UUID
import kotlinx.datetime.Instant

public class SearchBarFocusQueries(
  driver: SqlDriver,
  private val SearchBarFocusAdapter: SearchBarFocus.Adapter,
) : TransacterImpl(driver) {
  /**
   * The cursor is read by index 0 to 5, which must match the SELECT column order in GetQuery; only
   * userId may be null, and every other column is force-unwrapped.
   */
  public fun <T : Any> get(
    uuid: Collection<UUID>,
    mapper: (
      market: Locale,
      query: String,
      userId: UUID?,
      sessionId: UUID,
      timestamp: Instant,
      uuid: UUID,
    ) -> T,
  ): Query<T> = GetQuery(uuid) { cursor ->
    mapper(
      SearchBarFocusAdapter.marketAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)?.let { SearchBarFocusAdapter.userIdAdapter.decode(it) },
      SearchBarFocusAdapter.sessionIdAdapter.decode(cursor.getString(3)!!),
      SearchBarFocusAdapter.timestampAdapter.decode(cursor.getString(4)!!),
      SearchBarFocusAdapter.uuidAdapter.decode(cursor.getString(5)!!)
    )
  }

  public fun put(focus: SearchBarFocus) {
    driver.execute(1879460436, """
    |INSERT INTO SearchBarFocus (market, query, userId, sessionId, timestamp, uuid)
    |    VALUES (?, ?, ?, ?, ?, ?)
    """.trimMargin(), 6) {
      bindString(0, SearchBarFocusAdapter.marketAdapter.encode(focus.market))
      bindString(1, focus.query)
      // A null userId is bound as SQL NULL instead of being passed through the adapter.
      bindString(2, focus.userId?.let { SearchBarFocusAdapter.userIdAdapter.encode(it) })
      bindString(3, SearchBarFocusAdapter.sessionIdAdapter.encode(focus.sessionId))
      bindString(4, SearchBarFocusAdapter.timestampAdapter.encode(focus.timestamp))
      bindString(5, SearchBarFocusAdapter.uuidAdapter.encode(focus.uuid))
    }
    notifyQueries(1879460436) { emit ->
      emit("AllEvents")
      emit("SearchBarFocus")
    }
  }

  private inner class GetQuery<out T : Any>(
    public val uuid: Collection<UUID>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("SearchBarFocus", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("SearchBarFocus", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT SearchBarFocus.market, SearchBarFocus.query, SearchBarFocus.userId, SearchBarFocus.sessionId, SearchBarFocus.timestamp, SearchBarFocus.uuid
    |    FROM SearchBarFocus
    |    WHERE uuid IN ${createArguments(uuid.size)}
    """.trimMargin(), mapper, uuid.size) {
      // For three uuids, createArguments(3) supplies three placeholders, and this loop binds them
      // at indexes 0, 1 and 2.
      uuid.forEachIndexed { index, uuid_ ->
        bindString(index, SearchBarFocusAdapter.uuidAdapter.encode(uuid_))
      }
    }

    override fun toString(): String = "SearchBarFocus.sq:get"
  }
}
