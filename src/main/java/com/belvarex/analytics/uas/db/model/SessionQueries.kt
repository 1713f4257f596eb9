/*
 * Reads and writes rows of the Session table through a SqlDriver, using the per-column adapters in
 * Session.Adapter to convert typed values such as Locale, UUID, Instant and the widget list to and
 * from stored strings or longs. put binds all 21 columns in a fixed order, then notifies the
 * "AllEvents" and "Session" listener keys. get wraps a GetQuery that selects the same 21 columns
 * for a set of uuids and passes each cursor row to the caller's mapper. GetQuery listens on
 * "Session", so a put makes live get queries re-run. The column order in the INSERT, the SELECT
 * and the cursor reads must stay identical.
 */
package com.belvarex.analytics.uas.db.model

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.belvarex.analytics.uas.api.model.DeviceType
import com.belvarex.analytics.uas.api.model.OperatingSystem
import com.belvarex.analytics.uas.db.Session
import com.belvarex.foundation.util.WidgetUtil

import java.util.Locale
import java.util.UUID

import kotlinx.datetime.Instant

/**
 * Only columns with a custom type go through SessionAdapter; plain text columns and the boolean
 * are bound and read directly.
 */
public class SessionQueries(
  driver: SqlDriver,
  private val SessionAdapter: Session.Adapter,
) : TransacterImpl(driver) {
  /**
   * Each cursor read is followed by !!, so a NULL in any of the 21 columns throws rather than
   * reaching the mapper. The indexes 0 to 20 follow the SELECT list in GetQuery. Width and height
   * are read as Long and turned into Int by their adapters.
   */
  public fun <T : Any> get(uuid: Collection<UUID>, mapper: (
    appName: String,
    appVersion: String,
    uagent: String,
    browserName: String,
    browserVersion: String,
    language: Locale,
    market: Locale,
    attributes: String,
    deviceModel: String,
    deviceName: String,
    deviceType: DeviceType,
    deviceId: UUID,
    deviceWidth: Int,
    deviceHeight: Int,
    os: OperatingSystem,
    osVersion: String,
    sessionId: UUID,
    timestamp: Instant,
    uuid: UUID,
    widgets: List<WidgetUtil.WidgetInfo>,
    notificationAccess: Boolean,
  ) -> T): Query<T> = GetQuery(uuid) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      SessionAdapter.languageAdapter.decode(cursor.getString(5)!!),
      SessionAdapter.marketAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getString(9)!!,
      SessionAdapter.deviceTypeAdapter.decode(cursor.getString(10)!!),
      SessionAdapter.deviceIdAdapter.decode(cursor.getString(11)!!),
      SessionAdapter.deviceWidthAdapter.decode(cursor.getLong(12)!!),
      SessionAdapter.deviceHeightAdapter.decode(cursor.getLong(13)!!),
      SessionAdapter.osAdapter.decode(cursor.getString(14)!!),
      cursor.getString(15)!!,
      SessionAdapter.sessionIdAdapter.decode(cursor.getString(16)!!),
      SessionAdapter.timestampAdapter.decode(cursor.getString(17)!!),
      SessionAdapter.uuidAdapter.decode(cursor.getString(18)!!),
      SessionAdapter.widgetsAdapter.decode(cursor.getString(19)!!),
      cursor.getBoolean(20)!!,
    )
  }

  public fun put(session: Session) {
    // The same numeric identifier is passed to execute and notifyQueries. The trailing 21 is the
    // parameter count and must match the placeholder count in the VALUES list.
    driver.execute(-1447002453,
        """
        |INSERT INTO Session (appName, appVersion, uagent, browserName, browserVersion, language, market, attributes, deviceModel, deviceName, deviceType, deviceId, deviceWidth, deviceHeight, os, osVersion, sessionId, timestamp, uuid, widgets, notificationAccess)
        |    VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 21) {
          // Bind indexes are zero-based and follow the column list. For example, index 5 is
          // language and index 18 is uuid.
          bindString(0, session.appName)
          bindString(1, session.appVersion)
          bindString(2, session.uagent)
          bindString(3, session.browserName)
          bindString(4, session.browserVersion)
          bindString(5, SessionAdapter.languageAdapter.encode(session.language))
          bindString(6, SessionAdapter.marketAdapter.encode(session.market))
          bindString(7, session.attributes)
          bindString(8, session.deviceModel)
          bindString(9, session.deviceName)
          bindString(10, SessionAdapter.deviceTypeAdapter.encode(session.deviceType))
          bindString(11, SessionAdapter.deviceIdAdapter.encode(session.deviceId))
          // The width and height adapters encode Int to Long because bindLong only takes Long.
          bindLong(12, SessionAdapter.deviceWidthAdapter.encode(session.deviceWidth))
          bindLong(13, SessionAdapter.deviceHeightAdapter.encode(session.deviceHeight))
          bindString(14, SessionAdapter.osAdapter.encode(session.os))
          bindString(15, session.osVersion)
          bindString(16, SessionAdapter.sessionIdAdapter.encode(session.sessionId))
          bindString(17, SessionAdapter.timestampAdapter.encode(session.timestamp))
          bindString(18, SessionAdapter.uuidAdapter.encode(session.uuid))
          bindString(19, SessionAdapter.widgetsAdapter.encode(session.widgets))
          bindBoolean(20, session.notificationAccess)
        }
    // Notification runs after the insert so re-run queries see the new row. Both "AllEvents" and
    // "Session" are emitted, so listeners on either key are triggered.
    notifyQueries(-1447002453) { emit ->
      emit("AllEvents")
      emit("Session")
    }
  }

  /**
   * The uuid collection is kept, and its size decides both the placeholder count and how many
   * values are bound.
   */
  private inner class GetQuery<out T : Any>(
    public val uuid: Collection<UUID>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registering on "Session" is what ties this query to the notification sent by put.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Session", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Session", listener = listener)
    }

    /**
     * The SQL text depends on uuid.size, so it is built on every execute and passed with a null
     * identifier. For example, three uuids give IN (?, ?, ?) with three bound values.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null, """
    |SELECT Session.appName, Session.appVersion, Session.uagent, Session.browserName, Session.browserVersion, Session.language, Session.market, Session.attributes, Session.deviceModel, Session.deviceName, Session.deviceType, Session.deviceId, Session.deviceWidth, Session.deviceHeight, Session.os, Session.osVersion, Session.sessionId, Session.timestamp, Session.uuid, Session.widgets, Session.notificationAccess
    |    FROM Session
    |    WHERE uuid IN ${ createArguments(count = uuid.size) }
    """.trimMargin(), mapper, uuid.size) {
      // The loop index is the bind position, so the n-th uuid fills the n-th placeholder created
      // by createArguments.
      uuid.forEachIndexed { index, uuid_ ->
                      bindString(index, SessionAdapter.uuidAdapter.encode(uuid_))}
    }

    /**
     * This fixed label is what printing or logging the query shows.
     */
    override fun toString(): String = "Session.sq:get"
  }
}
