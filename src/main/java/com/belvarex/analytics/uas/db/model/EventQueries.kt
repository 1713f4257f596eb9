/*
 * Stores and reads rows of the general Event table through a SqlDriver. put binds all fourteen
 * columns, converting typed fields with the Event adapter, and then notifies listeners under the
 * Event and AllEvents keys. get returns a Query that selects rows by a collection of UUIDs and
 * hands each decoded row to a mapper supplied by the caller. Listeners for that query are attached
 * under the Event key, so each put causes observed get queries to re-run.
 */
package com.belvarex.analytics.uas.db.model

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.uas.db.Event
import java.util.UUID
import kotlinx.datetime.Instant

class EventQueries(
  driver: SqlDriver,
  private val EventAdapter: Event.Adapter,
) : TransacterImpl(driver) {
  /**
   * Cursor indexes 0 to 13 match the column order of the SELECT. screenViewId, userId and duration
   * may be NULL and are passed through as null. Every other column uses !!, so a NULL stored there
   * throws while the row is being mapped.
   */
  public fun <T : Any> get(uuid: Collection<UUID>, mapper: (
    action: String,
    screen: ScreenName,
    screenViewId: UUID?,
    category: String,
    label: String,
    userId: UUID?,
    duration: Double?,
    attributes: String,
    url: String,
    query: String,
    referer: String,
    sessionId: UUID,
    timestamp: Instant,
    uuid: UUID,
  ) -> T): Query<T> = GetQuery(uuid) { cursor ->
    mapper(
      cursor.getString(0)!!,
      EventAdapter.screenAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)?.let { EventAdapter.screenViewIdAdapter.decode(it) },
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)?.let { EventAdapter.userIdAdapter.decode(it) },
      cursor.getDouble(6),
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getString(9)!!,
      cursor.getString(10)!!,
      EventAdapter.sessionIdAdapter.decode(cursor.getString(11)!!),
      EventAdapter.timestampAdapter.decode(cursor.getString(12)!!),
      EventAdapter.uuidAdapter.decode(cursor.getString(13)!!)
    )
  }

  public fun put(Event: Event) {
    // Binding order must match the INSERT column list. The nullable screenViewId and userId are
    // encoded only when present, and otherwise they bind SQL NULL, as a null duration does through
    // bindDouble.
    driver.execute(-580265433, """
        |INSERT INTO Event (action, screen, screenViewId, category, label, userId, duration, attributes, url, query, referer, sessionId, timestamp, uuid)
        |    VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 14) {
          bindString(0, Event.action)
          bindString(1, EventAdapter.screenAdapter.encode(Event.screen))
          bindString(2, Event.screenViewId?.let { EventAdapter.screenViewIdAdapter.encode(it) })
          bindString(3, Event.category)
          bindString(4, Event.label)
          bindString(5, Event.userId?.let { EventAdapter.userIdAdapter.encode(it) })
          bindDouble(6, Event.duration)
          bindString(7, Event.attributes)
          bindString(8, Event.url)
          bindString(9, Event.query)
          bindString(10, Event.referer)
          bindString(11, EventAdapter.sessionIdAdapter.encode(Event.sessionId))
          bindString(12, EventAdapter.timestampAdapter.encode(Event.timestamp))
          bindString(13, EventAdapter.uuidAdapter.encode(Event.uuid))
        }
    // Uses the same identifier as the insert above. AllEvents is emitted alongside Event, so
    // listeners on the shared key also hear about this insert.
    notifyQueries(-580265433) { emit ->
      emit("AllEvents")
      emit("Event")
    }
  }

  private inner class GetQuery<out T : Any>(
    public val uuid: Collection<UUID>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Event", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Event", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // The number of placeholders equals uuid.size, so the statement text varies between calls
      // and null is passed instead of an identifier. Each UUID is encoded with uuidAdapter and
      // bound at its iteration index, so two UUIDs fill placeholders 0 and 1.
      val uuidIndexes = createArguments(count = uuid.size)
      return driver.executeQuery(null, """
          |SELECT Event.action, Event.screen, Event.screenViewId, Event.category, Event.label, Event.userId, Event.duration, Event.attributes, Event.url, Event.query, Event.referer, Event.sessionId, Event.timestamp, Event.uuid
          |    FROM Event
          |    WHERE uuid IN $uuidIndexes
          """.trimMargin(), mapper, uuid.size) {
            uuid.forEachIndexed { index, uuid ->
              bindString(index, EventAdapter.uuidAdapter.encode(uuid))
            }
          }
    }

    override fun toString(): String = "Event.sq:get"
  }
}
