/*
 * Writes and reads screen block action records in the ScreenBlockAction table, translating UUID
 * and Instant fields through the adapters in ScreenBlockActionAdapter. put inserts one record's
 * seven fields and then notifies listeners on both the AllEvents and ScreenBlockAction tables. get
 * returns a GetQuery that selects rows by UUID and maps each one through the caller's function.
 * Positions in the SELECT list, the cursor reads and the insert bindings must stay in the same
 * order.
 */
package com.belvarex.analytics.uas.db.model

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.belvarex.analytics.uas.db.ScreenBlockAction

import java.util.UUID

import kotlinx.datetime.Instant

public class ScreenBlockActionQueries(
  driver: SqlDriver,
  private val ScreenBlockActionAdapter: ScreenBlockAction.Adapter,
) : TransacterImpl(driver) {
  /**
   * Reads columns 0 to 6 by position. All of them are non-null asserted, so a null column throws a
   * NullPointerException during mapping.
   */
  public fun <T : Any> get(uuid: Collection<UUID>, mapper: (
    screenViewId: UUID,
    requestId: String,
    blockId: String,
    blockAction: String,
    sessionId: UUID,
    timestamp: Instant,
    uuid: UUID,
  ) -> T): Query<T> = GetQuery(uuid) { cursor ->
    mapper(
      ScreenBlockActionAdapter.screenViewIdAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      ScreenBlockActionAdapter.sessionIdAdapter.decode(cursor.getString(4)!!),
      ScreenBlockActionAdapter.timestampAdapter.decode(cursor.getString(5)!!),
      ScreenBlockActionAdapter.uuidAdapter.decode(cursor.getString(6)!!)
    )
  }

  /**
   * Only screenViewId, sessionId, timestamp and uuid go through adapters. requestId, blockId and
   * blockAction are bound as plain strings.
   */
  public fun put(ScreenBlockAction: ScreenBlockAction) {
    driver.execute(-399185654, """
    |INSERT INTO ScreenBlockAction (screenViewId, requestId, blockId, blockAction, sessionId, timestamp, uuid)
    |    VALUES (?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 7) {
          bindString(0, ScreenBlockActionAdapter.screenViewIdAdapter.encode(ScreenBlockAction.screenViewId))
          bindString(1, ScreenBlockAction.requestId)
          bindString(2, ScreenBlockAction.blockId)
          bindString(3, ScreenBlockAction.blockAction)
          bindString(4, ScreenBlockActionAdapter.sessionIdAdapter.encode(ScreenBlockAction.sessionId))
          bindString(5, ScreenBlockActionAdapter.timestampAdapter.encode(ScreenBlockAction.timestamp))
          bindString(6, ScreenBlockActionAdapter.uuidAdapter.encode(ScreenBlockAction.uuid))
        }
    // Tell listeners on the affected tables that their data changed.
    notifyQueries(-399185654) { emit ->
      emit("AllEvents")
      // GetQuery listens on ScreenBlockAction, so this emit is what reaches open get queries after
      // an insert.
      emit("ScreenBlockAction")
    }
  }

  private inner class GetQuery<out T : Any>(
    public val uuid: Collection<UUID>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ScreenBlockAction", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ScreenBlockAction", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Two UUIDs yield a two-placeholder list, and the binding loop below fills indexes 0 and 1.
      // Duplicate UUIDs only add placeholders, since IN still matches each row once.
      val uuidIndexes = createArguments(count = uuid.size)
      return driver.executeQuery(identifier = null, sql = """
          |SELECT ScreenBlockAction.screenViewId, ScreenBlockAction.requestId, ScreenBlockAction.blockId, ScreenBlockAction.blockAction, ScreenBlockAction.sessionId, ScreenBlockAction.timestamp, ScreenBlockAction.uuid
          |    FROM ScreenBlockAction
          |    WHERE uuid IN $uuidIndexes
          """.trimMargin(), mapper, uuid.size) {
            uuid.forEachIndexed { index, uuid_ ->
              			bindString(index, ScreenBlockActionAdapter.uuidAdapter.encode(uuid_))
            }
          }
    }

    override fun toString(): String = "ScreenBlockAction.sq:get"
  }
}
