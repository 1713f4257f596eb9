/*
 * Stores analytics events in the AllEvents table and moves them through statuses. Callers read
 * PENDING rows oldest first, set a new status on a batch of rows by rowid, and delete rows by
 * rowid or by age. Each write except VACUUM calls notifyQueries for AllEvents, so listeners of
 * queries from getPendingCount and getPendingEvents are told to re-run them. Column values pass
 * through the AllEvents.Adapter given to the constructor, which turns stored strings into
 * EventStatus, Instant and UUID values and back.
 */
package com.belvarex.analytics.uas.db.model

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.belvarex.analytics.uas.db.AllEvents
import kotlinx.datetime.Instant
import java.util.UUID

public class AllEventsQueries(
  driver: SqlDriver,
  private val AllEventsAdapter: AllEvents.Adapter,
) : TransacterImpl(driver) {
  /**
   * COUNT(*) returns exactly one row even when the table is empty, so the non-null assertion on
   * column 0 always holds.
   */
  public fun getPendingCount(): Query<Long> = Query(-1_055_106_106,
      arrayOf("AllEvents"), driver, "AllEvents.sq", "getPendingCount", """
  |SELECT COUNT(*)
  |    FROM AllEvents
  |    WHERE status = "PENDING"
  """.trimMargin()) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Columns are read by position, so the mapper's parameters must match the SELECT order: rowid at
   * 0, status at 1, timestamp at 2, and the fourteen UUID columns at 3 to 16. A null status or
   * timestamp makes the !! throw. A null UUID column reaches the mapper as null without calling
   * its adapter.
   */
  public fun <T : Any> getPendingEvents(mapper: (
    id: Long,
    status: EventStatus,
    timestamp: Instant,
    eventId: UUID?,
    sessionId: UUID?,
    searchActionId: UUID?,
    searchPerformedId: UUID?,
    launchId: UUID?,
    lowMemoryId: UUID?,
    networkId: UUID?,
    contentRatingId: UUID?,
    leaveScreenId: UUID?,
    screenViewId: UUID?,
    screenBlockActionId: UUID?,
    screenBlockImpressionId: UUID?,
    searchBarFocusId: UUID?,
    searchBarSubmitId: UUID?,
  ) -> T): Query<T> = Query(1_714_695_490, arrayOf("AllEvents"), driver, "AllEvents.sq",
      "getPendingEvents", """
  |SELECT rowid AS id, AllEvents.status, AllEvents.timestamp, AllEvents.eventId, AllEvents.sessionId, AllEvents.searchActionId, AllEvents.searchPerformedId, AllEvents.launchId, AllEvents.lowMemoryId, AllEvents.networkId, AllEvents.contentRatingId, AllEvents.leaveScreenId, AllEvents.screenViewId, AllEvents.screenBlockActionId, AllEvents.screenBlockImpressionId, AllEvents.searchBarFocusId, AllEvents.searchBarSubmitId
  |    FROM AllEvents
  |    WHERE status = "PENDING"
  |    ORDER BY STRFTIME('%Y-%m-%dT%H:%M:%f', timestamp) ASC
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      AllEventsAdapter.statusAdapter.decode(cursor.getString(1)!!),
      AllEventsAdapter.timestampAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)?.let { AllEventsAdapter.eventIdAdapter.decode(it) },
      cursor.getString(4)?.let { AllEventsAdapter.sessionIdAdapter.decode(it) },
      cursor.getString(5)?.let { AllEventsAdapter.searchActionIdAdapter.decode(it) },
      cursor.getString(6)?.let { AllEventsAdapter.searchPerformedIdAdapter.decode(it) },
      cursor.getString(7)?.let { AllEventsAdapter.launchIdAdapter.decode(it) },
      cursor.getString(8)?.let { AllEventsAdapter.lowMemoryIdAdapter.decode(it) },
      cursor.getString(9)?.let { AllEventsAdapter.networkIdAdapter.decode(it) },
      cursor.getString(10)?.let { AllEventsAdapter.contentRatingIdAdapter.decode(it) },
      cursor.getString(11)?.let { AllEventsAdapter.leaveScreenIdAdapter.decode(it) },
      cursor.getString(12)?.let { AllEventsAdapter.screenViewIdAdapter.decode(it) },
      cursor.getString(13)?.let { AllEventsAdapter.screenBlockActionIdAdapter.decode(it) },
      cursor.getString(14)?.let { AllEventsAdapter.screenBlockImpressionIdAdapter.decode(it) },
      cursor.getString(15)?.let { AllEventsAdapter.searchBarFocusIdAdapter.decode(it) },
      cursor.getString(16)?.let { AllEventsAdapter.searchBarSubmitIdAdapter.decode(it) }
    )
  }

  /**
   * This default mapper packs each row into a GetPendingEvents, keeping the column order.
   */
  public fun getPendingEvents(): Query<GetPendingEvents> = getPendingEvents { id, status,
      timestamp, eventId, sessionId, searchActionId, searchPerformedId, launchId, lowMemoryId,
      networkId, contentRatingId, leaveScreenId, screenViewId, screenBlockActionId,
      screenBlockImpressionId, searchBarFocusId, searchBarSubmitId ->
    GetPendingEvents(
      id,
      status,
      timestamp,
      eventId,
      sessionId,
      searchActionId,
      searchPerformedId,
      launchId,
      lowMemoryId,
      networkId,
      contentRatingId,
      leaveScreenId,
      screenViewId,
      screenBlockActionId,
      screenBlockImpressionId,
      searchBarFocusId,
      searchBarSubmitId
    )
  }

  public fun deleteEvents(ids: Collection<Long>) {
    // createArguments makes one placeholder per id for the IN clause, so three ids give three
    // placeholders, bound from index 0. The statement identifier is null because the SQL text
    // changes with the number of ids.
    val idsIndexes = createArguments(count = ids.size)
    driver.execute(null, """
    |DELETE FROM AllEvents
    |    WHERE rowid IN $idsIndexes
    """.trimMargin(), ids.size) {
      var index = 0
      ids.forEach { id ->
          bindLong(index++, id)
      }
    }
    notifyQueries(782_631_436) { emit -> emit("AllEvents") }
  }

  public fun resetActive() {
    // Every ACTIVE row goes back to PENDING, so getPendingEvents returns it again.
    driver.execute(-825_284_403, """
    |UPDATE AllEvents
    |    SET status = "PENDING"
    |    WHERE status = "ACTIVE"
    """.trimMargin(), 0)
    notifyQueries(-825_284_403) { emit -> emit("AllEvents") }
  }

  public fun resetFailed() {
    // FAILED rows become PENDING again, so they are read on the next getPendingEvents.
    driver.execute(-684_311_036, """
    |UPDATE AllEvents
    |    SET status = "PENDING"
    |    WHERE status = "FAILED"
    """.trimMargin(), 0)
    notifyQueries(-684_311_036) { emit -> emit("AllEvents") }
  }

  public fun updateEventStatus(newStatus: EventStatus, ids: Collection<Long>) {
    val idsIndexes = createArguments(count = ids.size)
    driver.execute(null, """
    |UPDATE AllEvents
    |    SET status = ?
    |    WHERE rowid IN $idsIndexes
    """.trimMargin(), ids.size + 1) {
      this.bindString(0, AllEventsAdapter.statusAdapter.encode(newStatus))
      var index = 1
      ids.forEach { id ->
          bindLong(index++, id)
      }
    }
    notifyQueries(225_747_003) { emit -> emit("AllEvents") }
  }

  public fun deleteOldEvents() {
    transaction {
      // DATE drops the time of day. A row is removed when its day is earlier than the day 35 days
      // before the current date, and SQLite takes 'now' in UTC.
      driver.execute(-298_941_250, """
      |DELETE FROM AllEvents
      |    WHERE DATE(timestamp) < DATE('now', '-35 day')
      """.trimMargin(), 0)
    }
    notifyQueries(-912_041_907) { emit -> emit("AllEvents") }
  }

  public fun runVacuum() {
    // VACUUM rebuilds the database file to reclaim space left by deleted rows. SQLite rejects it
    // inside an open transaction, so it must not be called from within transaction {}.
    driver.execute(-664_143_944, """VACUUM""", 0)
  }
}
