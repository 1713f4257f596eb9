/*
 * Reads and writes Launch rows through a SQLDelight driver, converting screen, session id,
 * timestamp and uuid with the column adapters in Launch.Adapter. put inserts a row and then
 * notifies the "AllEvents" and "Launch" tables. get returns a live query whose listeners are
 * attached to the "Launch" table, so every put makes it re-run.
 */
package com.belvarex.analytics.uas.db.model

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.uas.db.Launch
import java.util.UUID
import kotlinx.datetime.Instant

class LaunchQueries(
  driver: SqlDriver,
  private val LaunchAdapter: Launch.Adapter,
) : TransacterImpl(driver) {
  /**
   * Cursor columns 0 to 5 follow the SELECT list in GetQuery.execute, and each one is non-null
   * asserted before it is decoded.
   */
  public fun <T : Any> get(uuid: Collection<UUID>, mapper: (
    screen: ScreenName,
    message: String,
    duration: Double,
    sessionId: UUID,
    timestamp: Instant,
    uuid: UUID,
  ) -> T): app.cash.sqldelight.Query<T> = GetQuery(uuid) { cursor ->
    mapper(
      LaunchAdapter.screenAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getDouble(2)!!,
      LaunchAdapter.sessionIdAdapter.decode(cursor.getString(3)!!),
      LaunchAdapter.timestampAdapter.decode(cursor.getString(4)!!),
      LaunchAdapter.uuidAdapter.decode(cursor.getString(5)!!)
    )
  }

  public fun put(launch: Launch) {
    // notifyQueries below receives the same statement identifier.
    driver.execute(1_994_532_398, """
        |INSERT INTO Launch (screen, message, duration, sessionId, timestamp, uuid)
        |    VALUES (?, ?, ?, ?, ?, ?)
        """.trimMargin(), 6) {
          bindString(0, LaunchAdapter.screenAdapter.encode(launch.screen))
          bindString(1, launch.message)
          bindDouble(2, launch.duration)
          bindString(3, LaunchAdapter.sessionIdAdapter.encode(launch.sessionId))
          bindString(4, LaunchAdapter.timestampAdapter.encode(launch.timestamp))
          bindString(5, LaunchAdapter.uuidAdapter.encode(launch.uuid))
        }
    notifyQueries(1_994_532_398) { emit ->
      emit("AllEvents")
      emit("Launch")
    }
  }

  private inner class GetQuery<out T : Any>(
    public val uuid: Collection<UUID>,
    mapper: (SqlCursor) -> T,
  ) : app.cash.sqldelight.Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Launch", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Launch", listener = listener)
    }

    /**
     * The identifier is null because the SQL text changes with the number of uuids.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null, """
        |SELECT Launch.screen, Launch.message, Launch.duration, Launch.sessionId, Launch.timestamp, Launch.uuid
        |    FROM Launch
        |    WHERE uuid IN ${ createArguments(count = uuid.size) }
        """.trimMargin(), mapper, uuid.size) {
          uuid.forEachIndexed { index, _uuid ->
                  bindString(index, LaunchAdapter.uuidAdapter.encode(_uuid))
          }
        }

    override fun toString(): String = "Launch.sq:get"
  }
}
