/*
 * Writes and reads LowMemory rows through a SqlDriver, using LowMemory.Adapter to convert screen,
 * sessionId, timestamp and uuid, while message is stored as plain text. put inserts a row and
 * signals the AllEvents and LowMemory keys. get wraps a uuid lookup in a Query whose rows are
 * decoded and passed to the caller's mapper.
 */
package com.belvarex.analytics.uas.db.model

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.uas.db.LowMemory
import kotlinx.datetime.Instant
import java.util.UUID

public class LowMemoryQueries(
  driver: SqlDriver,
  private val LowMemoryAdapter: LowMemory.Adapter,
) : TransacterImpl(driver) {
  /**
   * Cursor indexes 0 to 4 must stay aligned with the SELECT column list. Every column is read with
   * !!, so a NULL in any of them throws.
   */
  public fun <T : Any> get(uuid: Collection<UUID>, mapper: (
    screen: ScreenName,
    message: String,
    sessionId: UUID,
    timestamp: Instant,
    uuid: UUID,
  ) -> T): Query<T> = GetQuery(uuid) { cursor ->
    mapper(
      LowMemoryAdapter.screenAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      LowMemoryAdapter.sessionIdAdapter.decode(cursor.getString(2)!!),
      LowMemoryAdapter.timestampAdapter.decode(cursor.getString(3)!!),
      LowMemoryAdapter.uuidAdapter.decode(cursor.getString(4)!!)
    )
  }

  public fun put(memory: LowMemory) {
    driver.execute(-1185365268, """
    |INSERT INTO LowMemory (screen, message, sessionId, timestamp, uuid)
    |    VALUES (?, ?, ?, ?, ?)
    """.trimMargin(), 5) {
          bindString(0, LowMemoryAdapter.screenAdapter.encode(memory.screen))
          bindString(1, memory.message)
          bindString(2, LowMemoryAdapter.sessionIdAdapter.encode(memory.sessionId))
          bindString(3, LowMemoryAdapter.timestampAdapter.encode(memory.timestamp))
          bindString(4, LowMemoryAdapter.uuidAdapter.encode(memory.uuid))
        }
    // Emitting AllEvents as well as LowMemory lets listeners on either key learn of the new row.
    notifyQueries(-1185365268) { emit ->
      emit("AllEvents")
      emit("LowMemory")
    }
  }

  /**
   * Its listeners attach to the LowMemory key only, so puts on other tables that emit AllEvents do
   * not reach them.
   */
  private inner class GetQuery<out T : Any>(
    public val uuid: Collection<UUID>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("LowMemory", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("LowMemory", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // For two uuids the IN clause becomes (?, ?), and two encoded strings are bound at indexes 0
      // and 1 in the collection's iteration order.
      val uuidIndexes = createArguments(count = uuid.size)
      return driver.executeQuery(null, """
          |SELECT LowMemory.screen, LowMemory.message, LowMemory.sessionId, LowMemory.timestamp, LowMemory.uuid
          |    FROM LowMemory
          |    WHERE uuid IN $uuidIndexes
          """.trimMargin(), mapper, uuid.size) {
            uuid.forEachIndexed { index, uuid_ ->
              bindString(index, LowMemoryAdapter.uuidAdapter.encode(uuid_))
            }
          }
    }

    override fun toString(): String = "LowMemory.sq:get"
  }
}
