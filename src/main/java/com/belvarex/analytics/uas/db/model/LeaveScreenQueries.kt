/*
 * Stores and reads LeaveScreen rows through a SqlDriver, converting each typed field to and from
 * its stored column value with the adapters in LeaveScreen.Adapter. put inserts one row and then
 * notifies listeners keyed on AllEvents and LeaveScreen. get returns a Query backed by GetQuery,
 * which selects rows whose uuid is in a given collection and hands the decoded columns to a
 * caller-supplied mapper. Listeners added to that Query are tied to the LeaveScreen key, so a put
 * is what signals them.
 */
package com.belvarex.analytics.uas.db.model

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.belvarex.analytics.Gruid
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.uas.db.LeaveScreen
import kotlinx.datetime.Instant
import java.util.UUID

public class LeaveScreenQueries(
  driver: SqlDriver,
  private val LeaveScreenAdapter: LeaveScreen.Adapter,
) : TransacterImpl(driver) {
  /**
   * Cursor positions 0 to 10 must match the column order of the SELECT in GetQuery.execute. userId
   * and requestId are decoded only when non-null, and isStale is passed on as the cursor's
   * nullable Boolean. A NULL in any other column throws at its !!.
   */
  public fun <T : Any> get(uuid: Collection<UUID>, mapper: (
    screen: ScreenName,
    screenViewId: UUID,
    userId: UUID?,
    productAreas: Set<String>,
    gruid: Gruid,
    isStale: Boolean?,
    requestId: UUID?,
    duration: Double,
    sessionId: UUID,
    timestamp: Instant,
    uuid: UUID,
  ) -> T): Query<T> = GetQuery(uuid) { cursor ->
    mapper(
      LeaveScreenAdapter.screenAdapter.decode(cursor.getString(0)!!),
      LeaveScreenAdapter.screenViewIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)?.let { LeaveScreenAdapter.userIdAdapter.decode(it) },
      LeaveScreenAdapter.productAreasAdapter.decode(cursor.getString(3)!!),
      LeaveScreenAdapter.gruidAdapter.decode(cursor.getString(4)!!),
      cursor.getBoolean(5),
      cursor.getString(6)?.let { LeaveScreenAdapter.requestIdAdapter.decode(it) },
      cursor.getDouble(7)!!,
      LeaveScreenAdapter.sessionIdAdapter.decode(cursor.getString(8)!!),
      LeaveScreenAdapter.timestampAdapter.decode(cursor.getString(9)!!),
      LeaveScreenAdapter.uuidAdapter.decode(cursor.getString(10)!!)
    )
  }

  public fun put(screen: LeaveScreen) {
    // Binds all 11 values in the INSERT's column order. The nullable userId and requestId bind
    // null instead of going through their adapters.
    driver.execute(1376827038, """
    |INSERT INTO LeaveScreen (screen, screenViewId, userId, productAreas, gruid, isStale, requestId, duration, sessionId, timestamp, uuid)
    |    VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 11) {
          bindString(0, LeaveScreenAdapter.screenAdapter.encode(screen.screen))
          bindString(1, LeaveScreenAdapter.screenViewIdAdapter.encode(screen.screenViewId))
          bindString(2, screen.userId?.let { LeaveScreenAdapter.userIdAdapter.encode(it) })
          bindString(3, LeaveScreenAdapter.productAreasAdapter.encode(screen.productAreas))
          bindString(4, LeaveScreenAdapter.gruidAdapter.encode(screen.gruid))
          bindBoolean(5, screen.isStale)
          bindString(6, screen.requestId?.let { LeaveScreenAdapter.requestIdAdapter.encode(it) })
          bindDouble(7, screen.duration)
          bindString(8, LeaveScreenAdapter.sessionIdAdapter.encode(screen.sessionId))
          bindString(9, LeaveScreenAdapter.timestampAdapter.encode(screen.timestamp))
          bindString(10, LeaveScreenAdapter.uuidAdapter.encode(screen.uuid))
        }
    // Reuses the insert's identifier and emits both keys, so listeners registered on either
    // AllEvents or LeaveScreen are told a row was added.
    notifyQueries(1376827038) { emit ->
      emit("AllEvents")
      emit("LeaveScreen")
    }
  }

  /**
   * Keeps the uuid collection to filter on and runs the SELECT each time execute is called.
   */
  private inner class GetQuery<out T : Any>(
    public val uuid: Collection<UUID>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("LeaveScreen", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("LeaveScreen", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Builds one placeholder per uuid, so the SQL text depends on the collection size; three
      // uuids give IN (?, ?, ?).
      val uuidIndexes = createArguments(count = uuid.size)
      // The identifier is null because the statement text changes with the number of uuids, unlike
      // put's fixed statement.
      return driver.executeQuery(null, """
          |SELECT LeaveScreen.screen, LeaveScreen.screenViewId, LeaveScreen.userId, LeaveScreen.productAreas, LeaveScreen.gruid, LeaveScreen.isStale, LeaveScreen.requestId, LeaveScreen.duration, LeaveScreen.sessionId, LeaveScreen.timestamp, LeaveScreen.uuid
          |    FROM LeaveScreen
          |    WHERE uuid IN $uuidIndexes
          """.trimMargin(), mapper, uuid.size) {
            // Uuids are bound at indexes 0 to size minus 1 in the collection's iteration order,
            // filling the placeholders made from the same size.
            uuid.forEachIndexed { index, uuid_ ->
              bindString(index, LeaveScreenAdapter.uuidAdapter.encode(uuid_))
            }
          }
    }

    override fun toString(): String = "LeaveScreen.sq:get"
  }
}
