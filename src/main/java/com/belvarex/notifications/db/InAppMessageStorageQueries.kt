/*
 * Reads, adds and deletes rows of the payload table through a SqlDriver, turning the map and
 * timestamp columns into strings and back with the converters in Payload.Adapter. getPayload
 * returns a Query that selects one contextType's rows, oldest first, and builds each row with a
 * caller's mapper or into a Payload. insertPayload and removePayload notify "payload" listeners
 * after writing, so a GetPayloadQuery that has listeners runs again.
 */
package com.belvarex.notifications.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import kotlinx.datetime.Instant

public class InAppMessageStorageQueries(
  driver: SqlDriver,
  private val payloadAdapter: Payload.Adapter,
) : TransacterImpl(driver) {
  /**
   * Cursor indexes 0 to 4 follow the column order of the SELECT in GetPayloadQuery, and each !!
   * throws if that column is null.
   */
  public fun <T : Any> getPayload(contextType: String, mapper: (
    id: Long,
    messageType: String,
    contextType: String,
    inAppMessageMap: Map<String, Any>,
    timeStamp: Instant,
  ) -> T): Query<T> = GetPayloadQuery(contextType) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      payloadAdapter.inAppMessageMapAdapter.decode(cursor.getString(3)!!),
      payloadAdapter.timeStampAdapter.decode(cursor.getString(4)!!)
    )
  }

  /**
   * contextType_ keeps the lambda parameter from shadowing the outer contextType.
   */
  public fun getPayload(contextType: String): Query<Payload> = getPayload(contextType) { id,
      messageType, contextType_, inAppMessageMap, timeStamp ->
    Payload(
      id,
      messageType,
      contextType_,
      inAppMessageMap,
      timeStamp
    )
  }

  public fun insertPayload(
    messageType: String,
    contextType: String,
    inAppMessageMap: Map<String, Any>,
    timeStamp: Instant,
  ) {
    // The same number names this statement both to the driver and to notifyQueries.
    driver.execute(1_278_667_579, """
        |INSERT INTO payload(messageType, contextType, inAppMessageMap, timeStamp)
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          bindString(0, messageType)
          bindString(1, contextType)
          // This encoding must match the decode in getPayload's mapper, or stored rows cannot be
          // read back.
          bindString(2, payloadAdapter.inAppMessageMapAdapter.encode(inAppMessageMap))
          bindString(3, payloadAdapter.timeStampAdapter.encode(timeStamp))
        }
    notifyQueries(1_278_667_579) { emit ->
      emit("payload")
    }
  }

  public fun removePayload(id: Long) {
    // Deleting an id that is not present changes no row, but listeners are still notified.
    driver.execute(-1_309_299_952, """DELETE FROM payload WHERE id = ?""", 1) {
          bindLong(0, id)
        }
    notifyQueries(-1_309_299_952) { emit ->
      emit("payload")
    }
  }

  private inner class GetPayloadQuery<out T : Any>(
    public val contextType: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("payload", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("payload", listener = listener)
    }

    /**
     * ORDER BY compares the encoded timestamp strings, so rows come out in time order only if the
     * adapter's encoding sorts that way as text.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(47_253_618, """
    |SELECT payload.id, payload.messageType, payload.contextType, payload.inAppMessageMap, payload.timeStamp
    |FROM payload
    |WHERE contextType = ?
    |ORDER BY timeStamp ASC
    """.trimMargin(), mapper, 1) {
      bindString(0, contextType)
    }

    override fun toString(): String = "InAppMessageStorage.sq:getPayload"
  }
}
