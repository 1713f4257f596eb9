/*
 * Stores network request records in the Network table and reads them back, converting typed fields
 * to and from column values with the adapters in NetworkAdapter. put binds one Network object's
 * twelve fields into an INSERT and then notifies listeners. get wraps a UUID collection in a
 * GetQuery whose mapper turns each row into a caller-chosen object. The SELECT column order, the
 * cursor indexes and the bind indexes must stay aligned, because every value is addressed by
 * position.
 */
package com.belvarex.analytics.uas.db.model

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.uas.db.Network
import com.belvarex.http.HttpMethod
import com.belvarex.http.HttpStatusCode

import java.util.UUID

import kotlinx.datetime.Instant

public class NetworkQueries(
  driver: SqlDriver,
  private val NetworkAdapter: Network.Adapter,
) : TransacterImpl(driver) {
  /**
   * Each row is read by position, 0 to 11, and passed through the matching adapter. Every column
   * is unwrapped with !!, so a null in any column throws instead of reaching mapper.
   */
  public fun <T : Any> get(uuid: Collection<UUID>, mapper: (
    screen: ScreenName,
    method: HttpMethod,
    message: String,
    url: String,
    query: String,
    duration: Double,
    bytesSent: Long,
    bytesReceived: Long,
    statusCode: HttpStatusCode,
    sessionId: UUID,
    timestamp: Instant,
    uuid: UUID,
  ) -> T): Query<T> = GetQuery(uuid) { cursor ->
    mapper(
      NetworkAdapter.screenAdapter.decode(cursor.getString(0)!!),
      NetworkAdapter.methodAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getDouble(5)!!,
      cursor.getLong(6)!!,
      cursor.getLong(7)!!,
      NetworkAdapter.statusCodeAdapter.decode(cursor.getLong(8)!!),
      NetworkAdapter.sessionIdAdapter.decode(cursor.getString(9)!!),
      NetworkAdapter.timestampAdapter.decode(cursor.getString(10)!!),
      NetworkAdapter.uuidAdapter.decode(cursor.getString(11)!!)
    )
  }

  public fun put(Network: Network) {
    // The same number is passed to notifyQueries below, which ties the notification to this
    // statement.
    driver.execute(-627938285, """
    |INSERT INTO Network (screen, method, message, url, query, duration, bytesSent, bytesReceived, statusCode, sessionId, timestamp, uuid)
    |    VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 12) {
          bindString(0, NetworkAdapter.screenAdapter.encode(Network.screen))
          bindString(1, NetworkAdapter.methodAdapter.encode(Network.method))
          bindString(2, Network.message)
          bindString(3, Network.url)
          bindString(4, Network.query)
          bindDouble(5, Network.duration)
          bindLong(6, Network.bytesSent)
          bindLong(7, Network.bytesReceived)
          bindLong(8, NetworkAdapter.statusCodeAdapter.encode(Network.statusCode))
          bindString(9, NetworkAdapter.sessionIdAdapter.encode(Network.sessionId))
          bindString(10, NetworkAdapter.timestampAdapter.encode(Network.timestamp))
          bindString(11, NetworkAdapter.uuidAdapter.encode(Network.uuid))
        }
    // Tell listeners on the affected tables that their data changed.
    notifyQueries(-627938285) { emit ->
      emit("AllEvents")
      // GetQuery registers only on the Network table, so this emit is what notifies open get
      // queries after an insert.
      emit("Network")
    }
  }

  private inner class GetQuery<out T : Any>(
    public val uuid: Collection<UUID>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Network", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Network", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // One placeholder is built per UUID, so three UUIDs give three question marks. Because the
      // SQL text changes with the count, no fixed statement identifier is passed.
      val uuidIndexes = createArguments(count = uuid.size)
      return driver.executeQuery(identifier = null, sql = """
          |SELECT Network.screen, Network.method, Network.message, Network.url, Network.query, Network.duration, Network.bytesSent, Network.bytesReceived, Network.statusCode, Network.sessionId, Network.timestamp, Network.uuid
          |    FROM Network
          |    WHERE uuid IN $uuidIndexes
          """.trimMargin(), mapper, uuid.size) {
            // Placeholder i gets the i-th UUID in iteration order, encoded with the same
            // uuidAdapter that put uses, so the stored text and the searched text match.
            uuid.forEachIndexed { index, uuid_ ->
              			bindString(index, NetworkAdapter.uuidAdapter.encode(uuid_))
            }
          }
    }

    override fun toString(): String = "Network.sq:get"
  }
}
